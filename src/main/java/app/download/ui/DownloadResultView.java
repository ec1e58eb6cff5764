/*
 * Holds the Swing widgets of one download row (name, status and action labels plus a detail panel)
 * and switches them between the downloaded and failed looks. ResultLayout reads the labels and
 * panel through the getters to place each row. markDownloaded and markFailed both go through
 * showResult, which records the file and the finished flag. On failure it rebuilds the detail
 * panel with a Retry button, an optional copy-URL button and an explanatory message, then scrolls
 * the row into view.
 */
package app.download.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import app.update.gui.CollapsiblePanel;
import app.update2.Component2;
import app.updatefiles.UpdateFile;
import p.swingui.SwingHelper;

public class DownloadResultView {
	private UpdateFile item;
	private boolean resumable;
	private JLabel nameLabel, statusLabel, actionLabel;
	private JPanel detailPanel;
	private File file;
	private boolean finished;

	public DownloadResultView(UpdateFile item, int state, JLabel nameLabel, JLabel statusLabel, JLabel actionLabel,
			JPanel detailPanel) {
		super();
		this.finished = false;
		this.item = item;
		// Only the state values 1, 2 and 9 make the row resumable, and the flag is fixed for the
		// life of the object.
		this.resumable = state == 1 || state == 2 || state == 9;
		this.nameLabel = nameLabel;
		this.statusLabel = statusLabel;
		this.actionLabel = actionLabel;
		this.detailPanel = detailPanel;
	}

	public UpdateFile getItem() {
		return item;
	}

	public boolean isResumable() {
		return resumable;
	}

	/**
	 * Lays out the parent first so the label bounds are current, then measures the name label and,
	 * when shown, the detail panel together. The rectangle passed to scrollRectToVisible starts at
	 * 0,0 in the name label's own coordinates and takes only the union's width and height plus 20
	 * pixels of margin below.
	 */
	public void scrollToVisible() {
		nameLabel.getParent().doLayout();
		Rectangle rect = nameLabel.getBounds();
		if (detailPanel.isVisible())
			rect = rect.union(detailPanel.getBounds());
		nameLabel.scrollRectToVisible(new Rectangle(0, 0, rect.width, rect.height + 20));
	}

	public JLabel getNameLabel() {
		return nameLabel;
	}

	public JLabel getStatusLabel() {
		return statusLabel;
	}

	public JLabel getActionLabel() {
		return actionLabel;
	}

	public JPanel getDetailPanel() {
		return detailPanel;
	}

	public void markDownloaded(File file) {
		showResult(null, file, true, null);
	}

	public void markFailed(URL url, File file, ActionListener retryListener) {
		showResult(url, file, false, retryListener);
	}

	private void showResult(final URL url, File file, boolean success, ActionListener retryListener) {
		this.file = file;
		// finished becomes true only on success, so a later failure on the same row sets it back
		// to false.
		this.finished = success;
		if (success) {
			actionLabel.setText("Downloaded");
			actionLabel.setForeground(new Color(92, 92, 92));
			// On success the detail panel is only hidden, not emptied; any earlier failure content
			// stays inside it.
			detailPanel.setVisible(false);
		} else {
			actionLabel.setText("Failed");
			actionLabel.setForeground(Color.red);
			JPanel detail = detailPanel;
			// Earlier failure content is removed first, so repeated failures replace the Retry
			// button and message instead of stacking them.
			detail.removeAll();
			JButton retryButton = new JButton("Retry");
			retryButton.addActionListener(retryListener);
			JButton copyButton = null;
			if (url != null) {
				copyButton = new JButton("Copy URL to Clipboard");
				copyButton.addActionListener(new CopyUrlListener(this, url));
			}
			JPanel buttonEnclosure = new JPanel(new FlowLayout(FlowLayout.LEFT));
			buttonEnclosure.setOpaque(false);
			buttonEnclosure.add(retryButton);
			String message = "Failed to download " + item.getName() + ". "
					+ "The problem may be caused by an Internet connection failure. "
					+ "You cannot continue until the file has been downloaded. "
					+ "This is to avoid producing corrupted file that affects the stability of products. "
					+ "Now, click [Retry] to download again. "
					+ "If you have any questions, please contact us at support@modelstudio.example";
			JPanel content;
			// With a URL, the message sits in a text area above a right-aligned copy button, and
			// both go in the collapsible part under the Retry row; without one, the label mode
			// shows the message text alone.
			if (copyButton != null) {
				JTextArea text = SwingHelper.newTextArea(message);
				JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 1));
				buttons.setOpaque(false);
				buttons.add(copyButton);
				JPanel bottom = new JPanel(new BorderLayout());
				bottom.setOpaque(false);
				bottom.add(text, BorderLayout.CENTER);
				bottom.add(buttons, BorderLayout.SOUTH);
				content = CollapsiblePanel.wrapWithMode(buttonEnclosure, bottom, 2);
			} else {
				content = CollapsiblePanel.wrapLabelMode(buttonEnclosure, message, 2);
			}
			detail.add(content);
			// The detail panel has just grown, so the row is scrolled to keep the new failure
			// content on screen.
			scrollToVisible();
		}
	}

	/**
	 * Empties the detail panel but leaves its visibility and the labels as they are.
	 */
	public void clearDetails() {
		detailPanel.removeAll();
		scrollToVisible();
	}

	public void reportCanceled(Component2 progressBar) {
		progressBar.setLabel("Download canceled");
	}

	public File getFile() {
		return file;
	}

	public boolean isFinished() {
		return finished;
	}
}

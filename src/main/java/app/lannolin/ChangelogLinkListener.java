/*
 * Opens the changelog page in the system browser when the label it listens on is clicked. If the
 * launch throws, it logs the error and shows the address in a text area inside a message dialog
 * parented to the owner panel's component, so the user can still copy it. The other mouse
 * callbacks do nothing.
 */
package app.lannolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.browser.BrowserLauncher;
import p.swingui.SwingHelper;
import app.util.Log;

/**
 * 
 * Link action listener for change log description.
 * 
 * @see UpdatePackPanel
 * 
 */
class ChangelogLinkListener implements MouseListener
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	ChangelogLinkListener(UpdatePackPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		try
		{
			BrowserLauncher.openUrl("https://www.modeler.example/news/latestchangelog.jsp");
		} catch (Exception ex)
		{
			Log.error("Cannot open browser to request license key: " + ex);
			JTextArea textArea = SwingHelper.newTextArea();
			// Focusable and opaque so the address can be selected and copied from the dialog.
			textArea.setFocusable(true);
			textArea.setOpaque(true);
			textArea.setText("https://www.modeler.example/news/latestchangelog.jsp");
			JPanel panel = new JPanel(new BorderLayout());
			panel.setPreferredSize(new Dimension(400, 150));
			panel.add(new JLabel("Please visit at:"), BorderLayout.NORTH);
			panel.add(new JScrollPane(textArea), BorderLayout.CENTER);
			JOptionPane.showMessageDialog(owner.buildComponent(), panel);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}
}

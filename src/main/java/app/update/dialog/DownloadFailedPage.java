/*
 * Completion screen that lists the titles of the update files that could not be downloaded, taken
 * from the session's plugin download items, below a message naming the installer. When the session
 * has none, the page skips itself by telling its listener to move to the next page.
 */
package app.update.dialog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import app.download2.DownloadItem;
import app.installer3.InstallationServices;
import app.installer3.UpdateInstaller;
import app.wizard.finish.CompletionScreen;
import p.swingui.SwingHelper;

public class DownloadFailedPage extends CompletionScreen {
	private final Component panel;
	private final JList list;
	
	public DownloadFailedPage() {
		super("Failed to download update file", null, false);
		JTextArea area = SwingHelper.newTextArea();
		area.setText(InstallationServices.getInstance().getInstallerMode().getTitle() + 
							" was not able to download the following update file(s). " +
							"Please try update the software with other update server.");
		JList list = new JList();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(area, BorderLayout.NORTH);
		panel.add(new JScrollPane(list), BorderLayout.CENTER);
		
		this.panel = panel;
		this.list = list;
	}
	
	@Override
	public String getDescription() {
		return "Download Failed";
	}
	
	@Override
	public Component buildComponent() {
		return panel;
	}
	
	@Override
	public void onShow() {
		UpdateInstaller session = InstallationServices.getInstance().getSession();
		DownloadItem[] items = session.getPlugins();
		int len = items == null ? 0 : items.length;
		// Null and empty arrays both mean nothing failed, so the page advances and returns before
		// building the list.
		if (len == 0) {
			getListener().next(this);
			return;
		}
		// A new model on each show replaces any entries from an earlier visit.
		DefaultListModel model = new DefaultListModel();
		for (int x = 0; x < len; ++x) {
			model.addElement(items[x].getTitle());
		}
		list.setModel(model);
	}
}

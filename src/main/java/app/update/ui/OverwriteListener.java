/*
 * Overwrite answer for a modified file. It wakes the task waiting in addFileRow and hides the
 * prompt, but leaves the file in its list and its row in rows, so the update still replaces it.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import app.util.Log;

class OverwriteListener implements ActionListener
{
	final JPanel panel;
	final JPanel detailPanel;
	final JLabel statusLabel;
	final DownloadUpdatesPanel owner;

	OverwriteListener(DownloadUpdatesPanel owner, JPanel detailPanel, JPanel panel, JLabel statusLabel)
	{
		this.owner = owner;
		// The constructor arguments cross over: panel gets the description panel, and detailPanel
		// gets the prompt inside it.
		this.panel = detailPanel;
		this.detailPanel = panel;
		this.statusLabel = statusLabel;
	}

	public void actionPerformed(ActionEvent event)
	{
		try
		{
			synchronized (owner.lock)
			{
				owner.lock.notifyAll();
			}
		}
		catch (Exception e)
		{
			Log.exception(e);
		}

		panel.remove(detailPanel);
		panel.setVisible(false);

		statusLabel.setText("Overwrite");
		statusLabel.setForeground(UIManager.getColor("Label.disabledForeground"));
	}
}

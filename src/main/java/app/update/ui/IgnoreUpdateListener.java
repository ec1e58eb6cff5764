/*
 * Ignore update answer for a modified file. It removes the file from the scan's list and its row
 * from the panel's rows, so later steps leave that file alone. It then wakes the task waiting in
 * addFileRow and replaces the prompt with a gray Ignore update label.
 */
package app.update.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;

import app.download.ui.DownloadResultView;
import app.updatefiles.UpdateFile;
import app.util.Log;

class IgnoreUpdateListener implements ActionListener
{
	final Collection collection;
	final UpdateFile entry;
	final JPanel panel;
	final JPanel detailPanel;
	final JLabel statusLabel;
	final DownloadResultView row;
	final DownloadUpdatesPanel owner;

	IgnoreUpdateListener(DownloadUpdatesPanel owner, Collection list, UpdateFile file, JPanel descPanel, JPanel panel, JLabel rightLabel, DownloadResultView row)
	{
		this.owner = owner;
		this.collection = list;
		this.entry = file;
		// The arguments cross over: panel is the description panel, and detailPanel is the prompt
		// inside it.
		this.panel = descPanel;
		this.detailPanel = panel;
		this.statusLabel = rightLabel;
		this.row = row;
	}

	public void actionPerformed(ActionEvent event)
	{
		collection.remove(entry);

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

		statusLabel.setText("Ignore update");
		statusLabel.setForeground(new Color(92, 92, 92));

		owner.rows.remove(row);
	}
}

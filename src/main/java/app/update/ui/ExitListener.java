/*
 * Close button handler; it ends the whole Java process with exit status 0, whatever state the
 * update run is in.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitListener implements ActionListener
{
	final DownloadUpdatesPanel owner;

	ExitListener(DownloadUpdatesPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		System.exit(0);
	}
}

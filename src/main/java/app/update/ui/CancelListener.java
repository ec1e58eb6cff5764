/*
 * Cancel button handler; it calls finish(true), which stops progress, disables the file rows and
 * releases any waiting task.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener
{
	final DownloadUpdatesPanel owner;

	CancelListener(DownloadUpdatesPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		owner.finish(true);
	}
}

/*
 * Configure update source button handler; it asks the host frame to show its main section in place
 * of this page.
 */
package app.update.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureSourceListener implements ActionListener
{
	final DownloadUpdatesPanel owner;

	ConfigureSourceListener(DownloadUpdatesPanel owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event)
	{
		owner.host.showMainSection();
	}
}

/*
 * The download updates page, titled Download patch instead of Download updates.
 */
package app.update.ui;

import app.update.gui.UpdateFrame;

public class DownloadPatchPanel extends DownloadUpdatesPanel
{
	public DownloadPatchPanel(UpdateFrame host)
	{
		super(host, "Download patch");
	}
}

/*
 * A wizard page created with the fixed title Apply patch.
 */
package app.update.ui;

import app.update.gui.UpdateFrame;

public class ApplyPatchPanel extends UpdatePage
{
	public ApplyPatchPanel(UpdateFrame host)
	{
		super(host, "Apply patch");
	}
}

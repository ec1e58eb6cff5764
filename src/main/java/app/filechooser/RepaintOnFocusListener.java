/*
 * Repaints the whole table whenever it gains or loses focus, so selection colors that depend on
 * focus are redrawn. It is installed only under Aqua.
 */
package app.filechooser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class RepaintOnFocusListener implements FocusListener
{
	final FileTableView owner;

	RepaintOnFocusListener(FileTableView owner)
	{
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent evt)
	{
		owner.table.repaint();
	}

	@Override
	public void focusLost(FocusEvent evt)
	{
		owner.table.repaint();
	}
}

/*
 * Passes presses on the scroll pane's viewport to the table, so clicks below the last row still
 * reach the table's handlers.
 */
package app.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressForwarder extends MouseAdapter
{
	final FileTableView owner;

	MousePressForwarder(final FileTableView owner)
	{
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		owner.table.dispatchEvent(evt);
	}
}

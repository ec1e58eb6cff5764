/*
 * Handles the reset menu item by passing null to the owner's colorChanging, which leaves the cell
 * unspecified.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorEditorResetListener implements ActionListener
{
	final ColorCellEditor owner;

	ColorEditorResetListener(ColorCellEditor owner)
	{
		super();

		this.owner = owner;
	}


	public void actionPerformed(ActionEvent e)
	{
		owner.colorChanging(null);
	}

}

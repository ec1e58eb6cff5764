/*
 * Opens the owning editor's popup or dialog when the browse button is pressed.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorEditorButtonListener implements ActionListener
{
	final ColorCellEditor owner;

	ColorEditorButtonListener(ColorCellEditor owner)
	{
		super();

		this.owner = owner;
	}


	public void actionPerformed(ActionEvent e)
	{
		owner.openEditor();
	}

}

/*
 * Opens the owning editor on a double click, that is a click count above one, on the swatch or the
 * value text; single clicks do nothing.
 */
package app.colorpicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColorEditorMouseListener extends MouseAdapter
{
	final ColorCellEditor owner;

	ColorEditorMouseListener(ColorCellEditor owner)
	{
		super();

		this.owner = owner;
	}

	public void mouseClicked(MouseEvent e)
	{
		if (e.getClickCount() > 1)
		{
			owner.openEditor();
		}
	}
}

package app.colorpicker;

import java.awt.Color;

/**
 * This listener provides a callback for the selection
 * of a colour in ColorCellEditor
 *
 */
public interface ColorSelectionListener
{
	/**
	 * Receives the new colour, which is null after a reset.
	 */
	public void onColorChanged(Color color);
}

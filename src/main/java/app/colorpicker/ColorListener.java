package app.colorpicker;

import java.awt.Color;

/**
 * Listens for selection and cancel changes in the color chooser.
 */
public interface ColorListener
{
	/**
	 * Color is in process of changing, triggered by color selection.
	 *
	 * @param newColor the new color, possibly null
	 */
	void colorChanging(
		Color newColor);


	/**
	 * Color was chosen.
	 *
	 * @param newColor the new color
	 * @see #colorChanging
	 */
	void colorChosen(
		Color newColor);


	/**
	 * Color was cleared.
	 *
	 * @param resetColor color, which may be null
	 * @see #colorChanging
	 */
	void colorCleared(
		Color resetColor);

}

package app.colorpicker;

import java.awt.Color;

/** Listens for colors picked in a {@link ColorSwatchPanel}. */
public interface ColorSelectionListener2
{
	/**
	 * The selected color changed.
	 *
	 * @param oldColor previous selection, possibly null
	 * @param newColor new selection
	 */
	void selectionChanged(
		Color oldColor, Color newColor);

	/**
	 * A color is being picked.
	 *
	 * @param color the color
	 */
	void colorChanged(
		Color color);

	/**
	 * The current color was reset to a newly made color.
	 *
	 * @param color the new color
	 */
	void colorReset(
		Color color);

	/**
	 * A color was picked.
	 *
	 * @param color the color
	 */
	void colorAccepted(
		Color color);
}

package app.colorpicker;

import java.awt.Color;

/** Listens for colors picked in a {@link ColorListPanel}. */
public interface ListColorListener
{
	/**
	 * A color is being selected.
	 *
	 * @param color the selected color
	 */
	void colorPreviewed(
		Color color);

	/**
	 * A color was chosen.
	 *
	 * @param color the chosen color
	 */
	void colorConfirmed(
		Color color);
}

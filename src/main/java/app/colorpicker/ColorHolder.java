package app.colorpicker;

import java.awt.Color;

/** An object containing an editable color object */
public abstract class ColorHolder
{
	/** the color, encapsulated in a holder. */
	private Color color;


	/**
	 * Gives color.
	 *
	 * @return color.
	 */
	public Color getColor()
	{
		return color;
	}


	/**
	 * Sets color.
	 *
	 * @param color new color
	 */
	public void setColor(
		Color color)
	{
		// Any value, including null, is stored as given.
		this.color = color;
	}
}

package app.colorpicker;

import java.awt.Color;

/** The standard colors that the color pickers offer by name. */
public class StandardColors
{
	/** The standard colors, in list order. */
	static final NamedColor[] COLORS = {
		new NamedColor("Black", Color.black),
		new NamedColor("White", Color.white),
		new NamedColor("Red", Color.red),
		new NamedColor("Green", Color.green),
		new NamedColor("Blue", Color.blue),
		new NamedColor("Yellow", Color.yellow),
		new NamedColor("Cyan", Color.cyan),
		new NamedColor("Magenta", Color.magenta),
		new NamedColor("Orange", Color.orange),
		new NamedColor("Pink", Color.pink),
		new NamedColor("Gray", Color.gray),
		new NamedColor("Light Gray", Color.lightGray),
		new NamedColor("Dark Gray", Color.darkGray)
	};

	/** The color used where none is given. */
	public static final NamedColor DEFAULT_COLOR = COLORS[0];


	/**
	 * Finds the standard color equal to a color.
	 *
	 * @param color color to look up
	 *
	 * @return the named color, null if the color is not a standard one
	 */
	public static NamedColor findByColor(Color color)
	{
		for (int i = 0; i < COLORS.length; i++)
		{
			if (COLORS[i].getColor().equals(color))
			{
				return COLORS[i];
			}
		}
		return null;
	}
}

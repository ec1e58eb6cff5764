package app.colorpicker;

import java.awt.Color;
import java.util.Vector;

/** The colors last chosen in the color pickers, newest first. */
public class ColorHistory
implements ColorSource
{
	/** Number of colors kept */
	private static final int MAX_COLORS = 16;

	/** Shared history */
	private static final ColorHistory instance = new ColorHistory();

	/** The colors, newest first */
	private Vector colors = new Vector();


	/**
	 * Gives the shared history.
	 *
	 * @return color history
	 */
	public static ColorHistory getInstance()
	{
		return instance;
	}


	/**
	 * {@inheritDoc}
	 */
	public Color[] getColors()
	{
		Color[] array = new Color[colors.size()];
		colors.toArray(array);
		return array;
	}


	/**
	 * Puts a color first, dropping the oldest one past the limit.
	 *
	 * @param color chosen color, null is ignored
	 */
	public void addColor(Color color)
	{
		if (color != null)
		{
			colors.remove(color);
			colors.add(0, color);
			if (colors.size() > MAX_COLORS)
			{
				colors.setSize(MAX_COLORS);
			}
		}
	}
}

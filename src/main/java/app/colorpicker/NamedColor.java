package app.colorpicker;

import java.awt.Color;

/** A color with a name, as offered in the standard color list. */
public class NamedColor extends ColorHolder
{
	/** the name, translated when shown */
	private String name;


	/**
	 * @param name name of the color
	 * @param color the color
	 */
	public NamedColor(String name, Color color)
	{
		this.name = name;
		setColor(color);
	}


	/**
	 * Gives name.
	 *
	 * @return name of the color
	 */
	public String getName()
	{
		return name;
	}
}

/*
 * Holds one named colour: a display name, an identifying value and two colours, a primary and a
 * secondary. The name and colours can be changed after construction, but the value is set only by
 * the constructor.
 */
package app.colorpicker;

import java.awt.Color;

public class NamedColorEntry
{
	private Color primaryColor;
	private Color secondaryColor;

	private String name;
	private Object value;

	public Color getPrimaryColor()
	{
		return primaryColor;
	}

	public Color getSecondaryColor()
	{
		return secondaryColor;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	public void setColors(Color primary, Color secondary)
	{
		primaryColor = primary;
		secondaryColor = secondary;
	}

	/**
	 * @return Returns the value.
	 */
	public Object getValue()
	{
		return value;
	}

	public NamedColorEntry(Color primaryColor,
						Color secondaryColor,
						String name,
						Object value)
	{
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;

		this.name = name;
		this.value = value;
	}
}

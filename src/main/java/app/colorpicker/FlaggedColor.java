/*
 * Adds a boolean flag to the colour held by ColorHolder; the two-argument constructor sets the
 * flag first and then the colour.
 */
package app.colorpicker;

import java.awt.Color;

public class FlaggedColor extends ColorHolder
{
	private boolean flag;

	public FlaggedColor()
	{
	}

	public FlaggedColor(boolean selected, Color color)
	{
		setFlag(selected);

		setColor(color);
	}

	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}
}

/*
 * Reserves a fixed width and height and paints nothing; this package uses it as the first layer of
 * composite icons to fix their footprint.
 */
package app.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class EmptyIcon implements Icon
{
	private final int width;
	private final int height;

	/**
	 * Sizes are kept exactly as passed, without the ScaleManager scaling that BottleIcon applies.
	 */
	public EmptyIcon(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public int getIconWidth()
	{
		return width;
	}

	public int getIconHeight()
	{
		return height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// do nothing
	}

}

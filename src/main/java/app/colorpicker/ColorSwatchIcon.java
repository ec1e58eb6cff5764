/*
 * Draws a fixed 16x16 icon: a black outline and, when it holds a colour, a fill inside it. The
 * colour is set only at construction, and the one-argument constructor leaves it null, which gives
 * an outline only.
 */
package app.colorpicker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ColorSwatchIcon implements Icon
{

	private Color color;
	final ColorCellEditor owner;

	public ColorSwatchIcon(ColorCellEditor owner)
	{
		this(owner, null);
	}

	public ColorSwatchIcon(ColorCellEditor owner, Color color)
	{
		super();

		this.owner = owner;

		setColor(color);
	}

	private void setColor(Color color)
	{
		storeColor(color);
	}

	private void storeColor(Color color)
	{
		this.color = color;
	}

	private Color getColor()
	{
		return color;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth()
	{
		return 16;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight()
	{
		return 16;
	}

	/* (non-Javadoc)
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Color curColor = g.getColor();
		try
		{
			g.setColor(Color.BLACK);
			// drawRect with width 16 spans 17 pixels, so the fill starts one pixel in and covers
			// 15, staying inside the outline.
			g.drawRect(x, y, getIconWidth(), getIconHeight());
			if (getColor() != null)
			{
				g.setColor(getColor());
				g.fillRect(x + 1, y + 1, getIconWidth() - 1,
					getIconHeight() - 1);
			}
		}
		finally
		{
			// Restores the caller's colour even if painting throws.
			g.setColor(curColor);
		}
	}
}

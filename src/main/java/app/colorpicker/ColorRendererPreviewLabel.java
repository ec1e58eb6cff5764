/*
 * Paints the plain label first, then has the owning renderer draw its colour swatch on top.
 */
package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

class ColorRendererPreviewLabel extends JLabel
{
	final ColorTableCellRenderer owner;

	ColorRendererPreviewLabel(ColorTableCellRenderer owner)
	{
		super();

		this.owner = owner;
	}

	public void paint(Graphics g)
	{
		super.paint(g);

		owner.paintSwatch(g);
	}
}

/*
 * Paints the plain label first, then has the owning editor draw its colour swatch on top.
 */
package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

class ColorEditorPreviewLabel extends JLabel
{
	final ColorCellEditor owner;

	ColorEditorPreviewLabel(ColorCellEditor owner)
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

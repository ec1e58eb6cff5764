/*
 * Swatch area of GradientListCellRenderer; it skips the label's own painting and lets the owner
 * draw the gradient.
 */
package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

class GradientSwatchLabel extends JLabel
{
	final GradientListCellRenderer owner;

	GradientSwatchLabel(GradientListCellRenderer owner)
	{
		super();

		this.owner = owner;
	}

	public void paint(Graphics g)
	{
		// don't call super...

		owner.paintSwatch(g);
	}
}

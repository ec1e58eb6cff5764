package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

/** Label component that paints the color swatch */
class SwatchLabel
extends JLabel {
	/** Color button owner */
	final ColorButton owner;


	/**
	 * Initialize with back reference
	 *
	 * @param owner color button that will render this component
	 */
	SwatchLabel(ColorButton owner)
	{
		this.owner = owner;
	}


	/** Swatch will be painted */
	public void paint(Graphics g)
	{
		// The label paints first, so the swatch is drawn on top. A disabled label shows no swatch.
		super.paint(g);
		if (isEnabled())
		{
			owner.paintSwatch(g);
		}
	}
}

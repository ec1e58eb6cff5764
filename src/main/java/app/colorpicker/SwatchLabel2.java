/*
 * Paints the label normally, then lets ColorField draw the color swatch on top.
 */
package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

class SwatchLabel2 extends JLabel {

	final ColorField colorField;

	SwatchLabel2(ColorField colorfield) {
		super();
		colorField = colorfield;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		colorField.paintSwatch(g);
	}
}

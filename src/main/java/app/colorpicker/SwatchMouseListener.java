/*
 * Runs ColorField.chooseColor on any mouse click on the swatch or the text label, whatever the
 * button or click count.
 */
package app.colorpicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SwatchMouseListener extends MouseAdapter {

	final ColorField colorField;

	SwatchMouseListener(ColorField colorfield) {
		super();
		colorField = colorfield;
	}

	@Override
	public void mouseClicked(MouseEvent mouseevent) {
		colorField.chooseColor();
	}
}

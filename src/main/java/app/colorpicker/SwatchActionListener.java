/*
 * Runs ColorField.chooseColor when the "..." button fires; the field ignores it while disabled.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SwatchActionListener implements ActionListener {

	final ColorField colorField;

	SwatchActionListener(ColorField colorfield) {
		colorField = colorfield;
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		colorField.chooseColor();
	}
}

/*
 * Sets the panel's slider to 100 when the transparent button fires; the slider's own change
 * listener then refreshes the panel.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TransparentActionListener
		implements ActionListener {

	final TransparencyPanel panel;

	TransparentActionListener(TransparencyPanel transparencypanel) {
		panel = transparencypanel;
		
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		panel.slider.setValue(100);
	}
}

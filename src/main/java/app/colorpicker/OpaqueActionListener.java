/*
 * Sets the panel's slider to 0 when the opaque button fires; the slider's own change listener then
 * refreshes the panel.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpaqueActionListener
		implements ActionListener {

	final TransparencyPanel panel;

	OpaqueActionListener(TransparencyPanel transparencypanel) {
		panel = transparencypanel;
		
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		panel.slider.setValue(0);
	}
}

/*
 * Commits the typed transparency through commitText when the text field loses focus, so leaving
 * the field applies its value.
 */
package app.colorpicker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TextFocusListener extends FocusAdapter {

	final TransparencyPanel panel;

	TextFocusListener(TransparencyPanel transparencypanel) {
		super();
		panel = transparencypanel;
	}

	@Override
	public void focusLost(FocusEvent focusevent) {
		panel.commitText();
	}
}

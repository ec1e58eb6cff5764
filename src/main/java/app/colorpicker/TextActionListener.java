/*
 * Commits the typed transparency through commitText when Enter is pressed in the text field.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextActionListener
		implements ActionListener {

	final TransparencyPanel panel;

	TextActionListener(TransparencyPanel transparencypanel) {
		panel = transparencypanel;
		
	}

	@Override
	public void actionPerformed(ActionEvent actionevent) {
		panel.commitText();
	}
}

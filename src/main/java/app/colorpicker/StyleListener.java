/*
 * Repaints the stroke preview whenever the style combo's item state changes, on selection and
 * deselection alike.
 */
package app.colorpicker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class StyleListener
		implements ItemListener {

	final StrokeEditor editor;

	StyleListener(StrokeEditor strokeeditor) {
		editor = strokeeditor;
		
	}

	@Override
	public void itemStateChanged(ItemEvent itemevent) {
		editor.onStyleChanged();
	}
}

/*
 * Repaints the stroke preview whenever the weight spinner's value changes; paintPreview reads the
 * spinner again.
 */
package app.colorpicker;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class WeightListener
		implements ChangeListener {

	final StrokeEditor editor;

	WeightListener(StrokeEditor strokeeditor) {
		editor = strokeeditor;
		
	}

	@Override
	public void stateChanged(ChangeEvent changeevent) {
		editor.onWeightChanged();
	}
}

/*
 * Forwards every property change from the color button to StrokeEditor.onColorChanged, which
 * filters for "color".
 */
package app.colorpicker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ColorListener2
		implements PropertyChangeListener {

	final StrokeEditor editor;

	ColorListener2(StrokeEditor strokeeditor) {
		editor = strokeeditor;
		
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		editor.onColorChanged(propertychangeevent);
	}
}

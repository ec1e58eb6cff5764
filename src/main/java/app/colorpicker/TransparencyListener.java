/*
 * Repaints the stroke preview on each "transparency" event; the event's old and new values are
 * ignored.
 */
package app.colorpicker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TransparencyListener
		implements PropertyChangeListener {

	final StrokeEditor editor;

	TransparencyListener(StrokeEditor strokeeditor) {
		editor = strokeeditor;
		
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		editor.preview.repaint();
	}
}

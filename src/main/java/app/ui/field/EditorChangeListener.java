/*
 * Forwards each value change of a spinner's text field to the picker, which then calls every
 * registered time listener.
 */
package app.ui.field;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditorChangeListener implements PropertyChangeListener {

	final TimeSpinner spinner;

	EditorChangeListener(TimeSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		spinner.picker.notifyListeners();
	}

}

/*
 * On each slider change, clears the indeterminate state before refresh so the text shows the
 * number rather than "?".
 */
package app.colorpicker;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener
		implements ChangeListener {

	final TransparencyPanel panel;

	SliderChangeListener(TransparencyPanel transparencypanel) {
		panel = transparencypanel;
		
	}

	@Override
	public void stateChanged(ChangeEvent changeevent) {
		panel.clearIndeterminate();
		panel.refresh();
	}
}

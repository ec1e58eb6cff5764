/*
 * Timer action that hides the description popup once the hide delay elapses without the timer
 * being stopped.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideTimerListener implements ActionListener {
	final DescriptionPopup manager;
	
	HideTimerListener(DescriptionPopup p) {
		manager = p;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		manager.hide();
	}
}

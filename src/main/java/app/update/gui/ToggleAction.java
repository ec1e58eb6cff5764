/*
 * Button listener that forwards every action event to its CollapsiblePanel's toggle method.
 */
package app.update.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleAction implements ActionListener {
	final CollapsiblePanel panel;

	ToggleAction(CollapsiblePanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.toggle();

	}
}

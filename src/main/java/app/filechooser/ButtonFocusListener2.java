/*
 * When the component it listens to gains focus, this listener passes focus on to enabled buttons
 * in the chooser's tool bar; losing focus does nothing.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;

class ButtonFocusListener2 implements FocusListener {
	ButtonFocusListener2(FileChooser owner) {
		this.owner = owner;
	}

	public void focusLost(FocusEvent e) {
	}

	public void focusGained(FocusEvent e) {
		// Request focus on enabled buttons, from last to first
		for (int i = owner.toolBar.getComponentCount() - 1; i >= 0; i--) {
			Component c = owner.toolBar.getComponent(i);
			if (c.isEnabled() && (c instanceof AbstractButton)) {
				c.requestFocus();
			}
		}
	}
	final FileChooser owner;
}

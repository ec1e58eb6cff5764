/*
 * Escape key action that clicks the Cancel button, so it follows the same cancel path as a click.
 */
package app.installer.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EscapeAction extends AbstractAction {
	final WizardFrame wizard;

	EscapeAction(WizardFrame wizard) {
		this.wizard = wizard;
	}

	public void actionPerformed(ActionEvent event) {
		this.wizard.cancelButton.doClick();
	}
}

/*
 * Keyboard action that clicks the wizard's Back button, so the shortcut behaves exactly like a
 * click.
 */
package app.installer.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class BackAction extends AbstractAction {
	final WizardFrame wizard;

	BackAction(WizardFrame wizard) {
		this.wizard = wizard;
	}

	public void actionPerformed(ActionEvent event) {
		this.wizard.backButton.doClick();
	}
}

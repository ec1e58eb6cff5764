/*
 * Enter key action that clicks Finish when that button is both visible and enabled, and otherwise
 * clicks Next.
 */
package app.installer.wizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterAction extends AbstractAction {
	final WizardFrame wizard;

	EnterAction(WizardFrame wizard) {
		this.wizard = wizard;
	}

	public void actionPerformed(ActionEvent event) {
		if (this.wizard.finishButton.isEnabled() && this.wizard.finishButton.isVisible()) {
			this.wizard.finishButton.doClick();
		}
		else {
			this.wizard.nextButton.doClick();
		}
	}
}

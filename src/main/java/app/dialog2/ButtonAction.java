package app.dialog2;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action d'un bouton d'option : donne son résultat au panel et le ferme.
 */
class ButtonAction extends AbstractAction {

	final OptionDialogPanel panel;
	final int result;

	ButtonAction(OptionDialogPanel panel, int result) {
		this.panel = panel;
		this.result = result;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.applyButtonType(result);
	}

}

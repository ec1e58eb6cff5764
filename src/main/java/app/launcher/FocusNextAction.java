/*
 * Tab-key action for the products table that moves keyboard focus to the next component, replacing
 * the table's own cell-to-cell Tab binding.
 */
package app.launcher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class FocusNextAction extends AbstractAction {

	FocusNextAction(LauncherWindow owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}
	
	final LauncherWindow owner;
	final JTable table;

    @Override
	public void actionPerformed(ActionEvent e) {
	    table.transferFocus();
	}
}

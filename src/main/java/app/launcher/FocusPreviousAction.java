/*
 * Shift+Tab action for the products table that focuses the component before it in the window's
 * focus traversal policy.
 */
package app.launcher;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

class FocusPreviousAction extends AbstractAction{

	FocusPreviousAction(LauncherWindow owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}
	
	final LauncherWindow owner;
	final JTable table;

    @Override
	public void actionPerformed(ActionEvent e) {
	    // A missing cycle root or previous component raises an exception here, which is swallowed
	    // so the key press does nothing.
	    try {
	        table.getFocusCycleRootAncestor().getFocusTraversalPolicy().
            getComponentBefore(table.getFocusCycleRootAncestor(),
            		table).requestFocus();
	    } catch (Exception ex) {
	        // ignore
	    }
	    
	}
}

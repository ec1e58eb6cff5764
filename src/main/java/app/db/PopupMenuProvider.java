/*
 * Supplies the popup menu that a SplitButton shows from its arrow.
 */
package app.db;

import javax.swing.JPopupMenu;

public interface PopupMenuProvider {
	
	public JPopupMenu getPopupMenu();

}

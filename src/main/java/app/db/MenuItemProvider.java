/*
 * Supplies a menu item that stands for a component, as SplitButton does.
 */
package app.db;

import javax.swing.JMenuItem;

public interface MenuItemProvider {
	
	public JMenuItem createMenuItem();

}

/*
 * Supplies the separators ExtendedPopupMenu uses both for labelled entries and for plain dividers.
 */
package app.menu;

import javax.swing.JSeparator;

public interface MenuItemFactory {
	JSeparator createItem(String label);
	JSeparator createSeparator();
}

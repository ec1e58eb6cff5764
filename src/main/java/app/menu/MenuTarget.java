/*
 * Wraps either a popup menu or a menu-bar menu so entries and separators can be added the same
 * way. The constructor used sets one field and leaves the other null.
 */
package app.menu;

import java.util.Collection;
import java.util.HashSet;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class MenuTarget {
	public final JPopupMenu popupMenu;
	public final JMenu menu;
	
	public MenuTarget(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
		menu = null;
	}
	
	public MenuTarget(JMenu menu) {
		popupMenu = null;
		this.menu = menu;
	}
	
	public boolean isPopup() {
		return popupMenu != null;
	}
	
	public void addItem(JMenuItem item) {
		if (popupMenu != null)
			popupMenu.add(item);
		else
			menu.add(item);
	}
	
	/**
	 * Nothing is added to an empty menu, so a menu never starts with a separator.
	 */
	public void addSeparator() {
		if (popupMenu != null) {
			if (popupMenu.getComponentCount() == 0)
				return;
			popupMenu.addSeparator();
		} else {
			if (menu.getMenuComponentCount() == 0)
				return;
			menu.addSeparator();
		}
	}
	
	private Collection<String> seenKeys = new HashSet<>();
	
	/**
	 * Each key is used at most once per target. The key is marked as seen even when the menu was
	 * empty and no separator was added.
	 */
	public void addSeparatorOnce(String key) {
		if (seenKeys.contains(key))
			return;
		addSeparator();
		seenKeys.add(key);
	}
}

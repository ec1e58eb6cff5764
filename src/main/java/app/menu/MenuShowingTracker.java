/*
 * Each time a submenu's popup becomes visible, relocates its window and its own submenus in turn,
 * reusing the top menu's invoker.
 */
package app.menu;

import java.awt.Component;

import javax.swing.JPopupMenu;

final class MenuShowingTracker extends ShowingTracker {
	final JPopupMenu menu;
	final Component invoker;
	
	MenuShowingTracker(Component component, JPopupMenu menu, Component invoker) {
		super(component);
		this.menu = menu;
		this.invoker = invoker;
	}
	
	@Override
	public void onShowingChanged(boolean showing) {
		if (showing) {
			ExtendedPopupMenu.relocateSubmenus(menu, invoker);
		}
	}
}

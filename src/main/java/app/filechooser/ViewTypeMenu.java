/*
 * Fills a popup menu, once at construction, with the view-type radio items that
 * ViewTypeMenuFactory builds from the panel's actions, in the factory's order.
 */
package app.filechooser;

import javax.swing.JMenuItem;

import app.menu.ExtendedPopupMenu;

/**
 * View type menu for the file chooser panel.
 */
class ViewTypeMenu extends ExtendedPopupMenu {
	private final FileBrowserPanel model;
	public ViewTypeMenu(final FileBrowserPanel model) {
		this.model = model;
		addItems();
	}

	private void addItems() {
		final JMenuItem radioItems[] = new ViewTypeMenuFactory().createRadioItems(model);
		for(int cx=0; cx < radioItems.length; cx++) {
			add(radioItems[cx]);
		}		
	}

}

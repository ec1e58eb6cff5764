/*
 * Turns a FileBrowserPanel's actions into radio menu items, one per action in array order, and
 * preselects the item whose PROP_VIEW_TYPE matches the panel's current view type.
 */
package app.filechooser;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Class for making view type menus for file chooser.
 */
public class ViewTypeMenuFactory {
	/**
	 * Creates radio items for the given file chooser panel.
	 */
	public JMenuItem[] createRadioItems(FileBrowserPanel panel) {
		final Action actions[] = panel.getActions();
		final int selViewType = panel.getViewType();
		JRadioButtonMenuItem menuItem;
		// A single ButtonGroup per call keeps at most one of these items selected at a time.
		final ButtonGroup buttons = new ButtonGroup();
		final int cnt = actions.length;
		final JRadioButtonMenuItem radioItems[] = new JRadioButtonMenuItem[cnt];
		Action action;
		for(int cx=0; cx<cnt; cx++) {
			action = actions[cx];
			menuItem = new JRadioButtonMenuItem(action);
			buttons.add(menuItem);
			radioItems[cx] = menuItem;
			// Actions without an Integer PROP_VIEW_TYPE stay unselected; if the current view type
			// is 1, only an action whose value is Integer 1 is checked.
			Object obj = action.getValue("PROP_VIEW_TYPE");
			if(obj instanceof Integer && ((Integer)obj).intValue() == selViewType) {
				menuItem.setSelected(true);
			}
		}
		return radioItems;
	}
}

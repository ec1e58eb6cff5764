package app.menu;

import java.awt.Component;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import app.util.SystemUtil;

/**
 * Tracks the menus of a popup menu by nesting level. When a submenu popup is
 * shown, the menus of the parent level that it overlaps are disabled; they are
 * re-enabled when the popup is hidden again.
 */

public class MenuOverlapGuard {
    final LinkedHashMap<Integer, ArrayList<JMenu>> menusByLevel = new LinkedHashMap<Integer, ArrayList<JMenu>>();

    /**
     * Only Mac OS X gets a guard; on other systems nothing is registered. The guard stays
     * reachable only through the listeners it attaches to the menus.
     */
    public static void install(JPopupMenu root) {
        if (SystemUtil.isMacOsX()) {
            new MenuOverlapGuard(root);
        }
    }

    private MenuOverlapGuard(JPopupMenu root) {
        for (Component cmp: root.getComponents()) {
            if (cmp instanceof JMenu) registerMenu((JMenu) cmp, 0);
        }
    }

    /**
     * Level 0 holds the direct menus of the root popup. Deeper levels are filled lazily as menus
     * are first selected, so a level's list exists before any popup of the next level can show.
     */
    final void registerMenu(JMenu menu, int level) {
        ArrayList<JMenu> menuList = menusByLevel.get(level);
        if (menuList == null) {
            menuList = new ArrayList<JMenu>();
            menusByLevel.put(level, menuList);
        }
        menuList.add(menu);

        JPopupMenu pu = menu.getPopupMenu();
        // Fires on both show and hide. The listener works out which case it is from the popup's
        // showing state.
        pu.addPropertyChangeListener("visible",
                new SubmenuVisibilityListener(this, pu, level, menu));

        /*
         * Registers the submenus of this menu once it is first selected.
         */
        menu.addMenuListener(new MenuSelectionListener(this, menu, level));
    }

    /** Computes the bounds of a component in screen coordinates. */
    Rectangle screenBounds(Component component) {
        return new Rectangle(component.getLocationOnScreen(),
                component.getSize());
    }

}

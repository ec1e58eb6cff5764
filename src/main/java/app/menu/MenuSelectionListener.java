/*
 * Waits for a menu's first selection, then queues a SubmenuRegistrar on the event thread so that
 * the owning guard registers the menu's submenus one nesting level deeper. The deselected and
 * canceled callbacks do nothing.
 */
package app.menu;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class MenuSelectionListener implements MenuListener {

    final MenuOverlapGuard owner;
    final JMenu menu;
    final int level;

    MenuSelectionListener(MenuOverlapGuard owner, JMenu menu, int level) {
        this.owner = owner;
        this.menu = menu;
        this.level = level;
    }

    /**
     * Removing the listener inside the callback means registration happens on the first selection
     * only, and later selections add nothing.
     */
    @Override
    public void menuSelected(MenuEvent e) {
        // One-shot listener
        menu.removeMenuListener(this);
        // Register the submenus later on the event thread.
        SwingUtilities.invokeLater(new SubmenuRegistrar(this));
    }

    @Override
    public void menuDeselected(MenuEvent e) {
    }

    @Override
    public void menuCanceled(MenuEvent e) {
    }

}

/*
 * Reacts to changes in a submenu popup's visible property. When the popup shows, it disables the
 * menus one level up whose screen bounds intersect it, saving each menu's prior enabled state in a
 * client property. When the popup hides, it restores that saved state and clears it. Popups at
 * level 0 are left alone in both cases.
 */
package app.menu;

import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

class SubmenuVisibilityListener implements PropertyChangeListener {

    final MenuOverlapGuard owner;
    final JPopupMenu popup;
    final int level;
    final JMenu menuItem;

    SubmenuVisibilityListener(MenuOverlapGuard owner, JPopupMenu popup, int level, JMenu menuItem) {
        this.owner = owner;
        this.popup = popup;
        this.level = level;
        this.menuItem = menuItem;
    }

    @Override
    public void propertyChange(PropertyChangeEvent ev) {
        /* This will be called when a popup is opened and closed. */
        if (popup.isShowing()) {
            /* Popped up */
            if (level >= 1) {
                Rectangle ourLoc = owner.screenBounds(popup);
                for (JMenu maybe: owner.menusByLevel.get(level - 1)) {
                    // The parent menu, which lists menuItem among its children, is never disabled;
                    // only the other menus at that level lying under the popup are.
                    if (!Arrays.asList(maybe.getMenuComponents()).contains(menuItem) && ourLoc.intersects(owner.screenBounds(maybe))) {
                        // Saving only when nothing is stored yet keeps the first real state if the
                        // same menu gets disabled twice before it is restored.
                        if (maybe.getClientProperty("OriginalEnabled") == null)
                            maybe.putClientProperty("OriginalEnabled", maybe.isEnabled() ? Boolean.TRUE : Boolean.FALSE);
                        maybe.setEnabled(false);
                    }
                }
            }
        } else {
            /* Popped down */
            if (level >= 1) {
                for (JMenu maybe: owner.menusByLevel.get(level - 1)) {
                    Object wasenb = maybe.getClientProperty("OriginalEnabled");
                    if (wasenb instanceof Boolean) {
                        // Restore it.
                        maybe.setEnabled((Boolean) wasenb);
                        maybe.putClientProperty("OriginalEnabled", null);
                    }
                }
            }
        }
    }
}

/*
 * Runs on the event thread and registers each direct JMenu child of the listener's menu with the
 * guard, one level deeper than that menu.
 */
package app.menu;

import java.awt.Component;

import javax.swing.JMenu;

class SubmenuRegistrar implements Runnable {
    final MenuSelectionListener listener;

    SubmenuRegistrar(MenuSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        for (Component cmp: listener.menu.getMenuComponents())
            if (cmp instanceof JMenu)
                listener.owner.registerMenu((JMenu) cmp, listener.level + 1);
    }
}

/*
 * Repaints the event's component whenever it gains or loses keyboard focus, so any painting that
 * depends on focus is refreshed; the stored settings page is unused.
 */
package app.update.ui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusRepaintListener implements FocusListener {
    final SettingsItem dialog;

    FocusRepaintListener(SettingsItem dialog) {
        this.dialog = dialog;
    }

    public void focusLost(FocusEvent e) {
        e.getComponent().repaint();
    }

    public void focusGained(FocusEvent e) {
        e.getComponent().repaint();
    }
}

package app.filechooser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Transfer the focus to the file views when the panel receives focus.
 */

 class PanelFocusListener implements FocusListener {
    final FileBrowserPanel panel;

    PanelFocusListener(FileBrowserPanel panel) {
        this.panel = panel;
    }

    public void focusLost(FocusEvent ev) {
    }

    /**
     * Focus that the panel receives is passed straight on to the current view.
     */
    public void focusGained(FocusEvent ev) {
        panel.currentView.getFocusComponent().requestFocus();
    }
};

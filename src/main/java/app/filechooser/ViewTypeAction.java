/*
 * Switches the panel to the view type fixed at construction; setViewType returns at once when that
 * type is already shown.
 */
package app.filechooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action for switching view types.
 */

 class ViewTypeAction extends AbstractAction {
    final int viewType;
    final FileBrowserPanel panel;

    ViewTypeAction(FileBrowserPanel panel, String name, int viewType) {
        super(name);
        this.panel = panel;
        this.viewType = viewType;
    }

    public void actionPerformed(ActionEvent ev) {
        panel.setViewType(viewType);
    }
};

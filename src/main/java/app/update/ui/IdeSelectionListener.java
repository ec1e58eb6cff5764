package app.update.ui;

import app.update.gui.ToggleListener;

class IdeSelectionListener implements ToggleListener {

    final UpdatePanel panel;
    
    IdeSelectionListener(UpdatePanel panel) {
        this.panel = panel;
    }
    
    public void onExpanded() {
        panel.owner.showSecondSection();
    }

    public void onCollapsed() {
        panel.owner.showSecondSection();
    }

}

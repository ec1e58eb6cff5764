/*
 * Wizard page for an available patch: an UpdatePanel with fixed title, key and message text, and
 * with the IDE check turned off.
 */
package app.update.ui;

import app.update.gui.UpdateFrame;

public class PatchUpdatePage extends UpdatePanel {

    public PatchUpdatePage(UpdateFrame owner) {
        super(owner, "Check patch", "patch", "A patch is available. If you want to update to it, keep the following update option selected and continue.");
    }

    @Override
    protected boolean isIdeCheckEnabled() {
        return false;
    }

}

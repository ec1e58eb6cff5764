/*
 * Shows a message dialog explaining what the pre-configuration file is for. PreConfigPanel hands
 * it to its bordered frame as the help action.
 */
package app.preconfig;

import java.awt.Component;

import javax.swing.SwingUtilities;

import app.dialog.Dialogs;

/**
 * HelpDialogTask
 */
class HelpDialogTask implements Runnable {
    /** the PreConfigPanel we are attached to */
    final PreConfigPanel owner;

    /**
     * Create a HelpDialogTask
     */
    HelpDialogTask(PreConfigPanel owner) {
        this.owner = owner;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // getRoot climbs from the panel to its enclosing window, so that window owns the dialog;
        // it gives null while the panel sits in no window or applet.
        Component root = SwingUtilities.getRoot(this.owner.panel);
        Dialogs.showMessageDialog2(
            root,
            "Pre-configuration file is made for specifying floating license configuration.\n"
            + "Administrator can prepare an XML file to specify the floating license server information, and upload to Intranet Web server or shared drive.\n"
            + "Each team member can point to the Pre-configuration XML file to apply the floating license server configuration without inputting manually.",
            "Pre-Configuration File",
            1);
    }
}

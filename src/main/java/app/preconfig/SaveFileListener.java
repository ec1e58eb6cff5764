/*
 * Handles the Download Template button. It asks for a save location, forces an .xml extension and
 * confirms before replacing an existing file. It then writes PreConfigXml's sample document there.
 */
package app.preconfig;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.dialog.Dialogs;
import app.installer3.InstallationServices;
import app.util.Log;

/**
 * SaveFileListener
 */
class SaveFileListener implements ActionListener {
    /** the PreConfigPanel we are attached to */
    final PreConfigPanel owner;

    /**
     * Make one
     */
    SaveFileListener(PreConfigPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        String filePath = this.owner.chooseSaveFile();
        if (filePath != null) {
            // The check ignores case, so "servers.XML" is kept as typed, while "servers" becomes
            // "servers.xml".
            if (!filePath.toLowerCase().endsWith(".xml")) {
                filePath = filePath + ".xml";
            }
            File f = new File(filePath);
            // action starts at the value the write below requires, so a new file is written
            // without asking; for an existing file, the dialog's answer decides.
            int action = 0;
            if (f.exists()) {
                action = Dialogs.showOptionDialog(
                    this.owner.panel,
                    "File is already exists, are you sure to overwrite it?",
                    "Overwrite File",
                    0,
                    3);
            } else {
                // Make sure the parent directory exists
                File parentFile = f.getParentFile();
                // parentFile can be null for a path without a directory part, hence the null check
                // before creating folders.
                if (parentFile != null && !parentFile.exists()) {
                    InstallationServices.getInstance().createDirectories(parentFile);
                }
            }
            if (action == 0) {
                try {
                    // Writes the same template text used in the validation hints; a failure is
                    // only logged and the user sees no message.
                    InstallationServices.getInstance().writeBytes(
                        PreConfigXml.buildSampleXml().getBytes(),
                        f);
                } catch (Exception ex) {
                    Log.error(ex);
                }
            }
        }
    }
}

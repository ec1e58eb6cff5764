/*
 * Handles the Browse button of a directory field. It opens the owner's shared chooser at the
 * field's current text and writes the approved absolute path back into the field.
 */
package p.pathpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.installer.finish.DirectoryChooserPanel;

class BrowseActionListener implements ActionListener {
    final DirectoryChooserPanel pathField;
    final DirectoryPathInput owner;

    BrowseActionListener(DirectoryPathInput owner, DirectoryChooserPanel pathField) {
        this.owner = owner;
        this.pathField = pathField;
    }

    public void actionPerformed(ActionEvent e) {
        String msg = owner.browseForPath(pathField.getPath());
        // Null means the dialog was cancelled or nothing was chosen, so the field keeps its text.
        if (msg != null) {
            pathField.setPath(msg);
        }
    }
}

/*
 * Handles the browse button of a license path field: it opens that field's file chooser at the
 * current path and writes back the chosen file, leaving the text unchanged on cancel.
 */
package app.license.file;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {

    final LicensePathField pathField;
    
    BrowseButtonListener ( LicensePathField pathField ) {
        super();
        this.pathField = pathField;
    }
    
    public void actionPerformed ( ActionEvent e ) {
        String path = pathField.browseFile(pathField.getPath());
        if ( path != null ) {
            pathField.setPath(path);
        }
    }
}

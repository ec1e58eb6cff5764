/*
 * Checks that a license field's path names an existing file that is not a directory, and shows or
 * hides the warning component to match.
 */
package app.license.file;

import java.io.File;

import app.warning.WarningComponent;

public class LicensePathValidator implements PathValidator {
    
    
    //---------------------------------------------------------

    public void validate ( LicensePathField field, WarningComponent dialog ) {
        
        String path = field.getPath();
        String title = null;
        String message = null;

        // The checks run in order (empty, missing, directory) and the first one that fails sets
        // the title and message; for example, a path to an existing folder gives the directory
        // message.
        if ( path == null || path.length () == 0 ) {
            title = "Invalid Path";
            message = "Please enter the path of License Key";
        } else {
            File file = new File ( path );
            if ( !file.exists() ) {
                title = "Invalid Path";
                message = "License Key not found: \""+path+"\"";
            } else if ( file.isDirectory() ) {
                title = "Invalid Path";
                message = "License Key cannot be a directory: \""+path+"\"";
            }
        }
        
        // A set title means the path is invalid; otherwise any earlier warning is hidden.
        if ( title != null ) {
            dialog.setDetails ( title, message, field.getComponent() );
            dialog.getComponent().setVisible(true);
        }
        else {
            dialog.getComponent().setVisible(false);
        }
    }
}

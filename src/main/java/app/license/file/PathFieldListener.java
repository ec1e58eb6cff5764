/*
 * Document listener that validates a license path field again whenever characters are inserted or
 * removed, sending the result to that field's warning component.
 */
package app.license.file;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PathFieldListener implements DocumentListener {

    final PathValidator validator;
    final LicensePathField pathField;
    
    PathFieldListener ( LicensePathField pathField, PathValidator validator ) {
        super();
        this.pathField = pathField;
        this.validator = validator;
    }
    
    /**
     * Attribute changes leave the path text unchanged, so nothing is validated.
     */
    public void changedUpdate ( DocumentEvent e ) {}
    
    public void insertUpdate ( DocumentEvent e ) { 
        validator.validate (pathField, pathField.messageDialog);      
    }
    
    public void removeUpdate ( DocumentEvent e ) {
        validator.validate (pathField, pathField.messageDialog);
        
    }
}

package app.ui2;

import javax.swing.JTextField;

/**
 * This inherits all of the functionality of a normal JTextField, but refuses
 * a single inserted character that is found in its character list.
 *
 */
public class CharFilterField extends JTextField {
    public CharFilterField() {
        installFilter();
    }
    
    public CharFilterField(char[] allowed) {
        this();
        setAllowedChars(allowed);
    }
    
    public void setAllowedChars(char[] allowed) {
        allowedChars = allowed;
    }
    
    public char[] getAllowedChars() {
        return allowedChars;
    }
    
    private void installFilter() {
        setDocument(new FilteredDocument(this));
    }
    
    char[] allowedChars = {};
    
}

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
    
    public CharFilterField(char[] refused) {
        this();
        setRefusedChars(refused);
    }
    
    /**
     * Stores the array itself, not a copy, so later changes to it affect filtering. It must not be
     * null, since every insert reads its length.
     */
    public void setRefusedChars(char[] refused) {
        refusedChars = refused;
    }
    
    public char[] getRefusedChars() {
        return refusedChars;
    }
    
    private void installFilter() {
        setDocument(new FilteredDocument(this));
    }
    
    /**
     * Empty by default, so nothing is refused.
     */
    char[] refusedChars = {};
    
}

package app.ui2;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document that performs the filtering, based on the
 * CharFilterField.refusedChars
 *
 */
class FilteredDocument extends PlainDocument {
    public FilteredDocument(CharFilterField field) {
        super();
        this.owner = field;
    }
    
    public void insertString(int offset, String str, AttributeSet a)
            throws BadLocationException {
        boolean allowed = true;
        
        // an insert equal to one of the listed characters is refused
        for (int i=0; i<owner.refusedChars.length; i++) {
            // Compares the whole insert, so a paste of several characters that includes a refused
            // one still goes through.
            if (String.valueOf(owner.refusedChars[i]).equals(str)) {
                allowed = false;
                break;
            }
        }
        
        if (allowed) {
            super.insertString(offset, str, a);
        } else {
            // Refused input only beeps, and the document is left unchanged.
            Toolkit.getDefaultToolkit().beep(); 
        }
    }
    
    CharFilterField owner;
}

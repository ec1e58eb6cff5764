package app.ui.field;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that only allows decimal number input.
 * <p>
 * This document validates input as it is typed, rejecting any insertion that
 * would make the resulting text an invalid float. A lone minus sign may be
 * typed into an empty document.
 * </p>
 */
public class DecimalDocument extends PlainDocument {

    @Override
    public void insertString(int offset, String str, AttributeSet aset) throws BadLocationException {
        try {
            // Apart from a lone minus into an empty document, the whole resulting text must parse
            // as a float. Inputs such as "1e5" or "2f" therefore pass too.
            if (offset != 0 || this.getLength() != 0 || !str.equals( "-" )) {
                String parsedStr = this.getText(0, offset) + str + this.getText(offset, this.getLength() - offset);
                Float.parseFloat(parsedStr);
            }

            // Reached only when parsing succeeded. A failed parse drops the insertion.
            super.insertString( offset, str, aset );
        } catch (Exception e) {
        }
    }
}

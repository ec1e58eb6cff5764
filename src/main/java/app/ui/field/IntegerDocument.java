package app.ui.field;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * A text document that only allows integer input.
 * <p>
 * This document validates input as it is typed, rejecting any insertion that
 * would make the resulting text an invalid integer. A lone minus sign may be
 * typed into an empty document.
 * </p>
 */
public class IntegerDocument extends PlainDocument {

    /**
     * Checks inserted text before adding it.
     * If the text does not pass the check, it is not inserted.
     * @param offset Starting offset of the text insertion in the document.
     * @param str Text to insert.
     * @param aset Attribute set (may be null).
     */
    @Override
    public void insertString(int offset, String str, AttributeSet aset) throws BadLocationException {
        try {
            // A lone minus sign typed into an empty document can't be parsed yet,
            // so it is let through without the check.
            if (offset != 0 || this.getLength() != 0 || !str.equals( "-" )) {
                // The whole resulting text is checked, not just the inserted piece. Inserting "5"
                // at offset 1 into "-2" checks "-52". Values outside the int range, such as
                // "2147483648", are rejected.
                String parsedStr = this.getText( 0, offset ) + str + this.getText( offset, this.getLength() - offset );
                Integer.parseInt( parsedStr );
            }

            // only reached when the check above did not throw
            super.insertString(offset, str, aset);
        } catch (Exception e) {
        }
    }

    /**
     * Factory method for a right-aligned JTextField using the given document.
     */
    public static JTextField createIntegerField(IntegerDocument intDoc) {
        // Separate factories keep each field tied to its own document type, and both share one
        // builder.
        return createField( intDoc );
    }

    public static JTextField createDecimalField(DecimalDocument decDoc) {
        return createField( decDoc );
    }

    /**
     * The given document replaces the field's default one, and text is right-aligned.
     */
    private static JTextField createField(Document intDoc) {
        JTextField f = new JTextField();
        f.setHorizontalAlignment(JTextField.RIGHT);
        f.setDocument(intDoc);
        return f;
    }
}

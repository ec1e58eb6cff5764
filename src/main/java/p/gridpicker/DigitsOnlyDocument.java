package p.gridpicker;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DigitsOnlyDocument extends PlainDocument {
    final GridMenu menu;

    protected DigitsOnlyDocument(GridMenu grid) {
        super();
        menu = grid;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        char[] source = str.toCharArray();
        char[] dest = new char[source.length];
        int i, j;
        i = j = 0;
        while (i < dest.length) {
            if (Character.isDigit(source[i])) {
                dest[j++] = source[i];
            }
            i++;
        }
        super.insertString(offs, new String(dest, 0, j), a);
    }
}

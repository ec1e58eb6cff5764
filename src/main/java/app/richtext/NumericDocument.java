/*
 * Accepts an insertion only when the whole resulting text parses as a double, and silently drops
 * any other insertion.
 */
package app.richtext;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericDocument extends PlainDocument {

  @Override
  public void insertString(int offset, String insertedString, AttributeSet a) throws BadLocationException {
    try {
      String newValue = getText(0, offset) + insertedString + getText(offset, getLength() - offset);
      // Typing "-" or "." into an empty field is refused, because neither parses.
      Double.parseDouble(newValue);
      super.insertString(offset, insertedString, a);
    } catch (Exception e) {
      // don't insert
    }
  }

}

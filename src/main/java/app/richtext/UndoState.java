/*
 * Snapshots a text component's text and caret dot and mark when created; restore writes them back.
 * Shaped panes and fields set plain text between beginUpdate and endUpdate, with endUpdate in
 * finally so it runs even when setting fails.
 */
package app.richtext;

import javax.swing.text.Caret;

class UndoState {

  public void restore() {
    if (owner.component instanceof ShapedTextPane) {
      final ShapedTextPane pane = (ShapedTextPane) owner.component;
      try {
        pane.beginUpdate();
        pane.setPlainText(this.text);
        restoreCaret();
      } finally {
        pane.endUpdate();
      }
      
      
    } else if (owner.component instanceof ShapedTextField) {
      final ShapedTextField field = (ShapedTextField) owner.component;
      try {
        field.beginUpdate();
        field.setPlainText(this.text);
        restoreCaret();
      } finally {
        field.endUpdate();
      }
    } else {
      owner.component.setText(this.text);
      restoreCaret();
    }
  }

  private void restoreCaret() {
    //--restore the saved positions of dot and mark
    Caret caret = owner.component.getCaret();

    // Setting the dot to the saved mark, then moving it to the saved dot, rebuilds the selection
    // in its original direction.
    caret.setDot(this.mark);

    caret.moveDot(this.dot);
  }

  String text;
  private int dot,mark;
  final TextComponentHolder owner;

  public UndoState(TextComponentHolder owner) {
    this.owner = owner;
    this.text = owner.component.getText();
    Caret caret = owner.component.getCaret();
    this.dot = caret.getDot();
    this.mark = caret.getMark();
    

  }
  
}

package app.richtext;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** 
 * Key listener for the owner {@link SearchField} which captures Enter
 * keystrokes and routes the field's text to the {@link TextCommitListener}
 * managed by the field.
 * 
 *
 */
class EnterKeyAdapter 
extends KeyAdapter {
  
  /* Reference to owner search field. */
  final SearchField owner;
  
  /**
   * Constructor connects the KeyAdapter to the parent field, which
   * captures Enter keystrokes and forwards those to the current 
   * TextCommitListener, provided the {@code timerEnabled} flag on the
   * field is set to true.
   * @param owner The field whose text is committed.
   */
  EnterKeyAdapter(SearchField owner) {
    this.owner = owner;
  }
  
  @Override
  public void keyPressed(KeyEvent e) {
    // Enter commits at once but does not stop the commit timer here, unlike focus loss and the
    // timer action.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (this.owner.timerEnabled) {
        this.owner.callback.onCommit(this.owner.getText());
      }
    }
  }
}

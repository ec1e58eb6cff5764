package app.richtext;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/*
 * Document listener which restarts the commit timer on the owner search
 * field whenever text is inserted or removed.
 * 
 */
class DocumentChangeListener
implements DocumentListener {
  
  /* Reference to owner search field. */
  final SearchField owner;
  
  /**
   * Constructor connects the listener to the provided
   * {@code SearchField} instance for restarting its timer in response to
   * the text content of the field being changed.
   */
  DocumentChangeListener(SearchField owner) {
    this.owner = owner;
  }
  
  /**
   * Attribute-only changes leave the text as it was, so they do not restart the commit delay.
   */
  @Override
  public void changedUpdate(DocumentEvent e) {
    // Style change events ignored
  }
  
  /**
   * Inserts and removals both go through restartTimer, so continued typing keeps pushing the delay
   * back.
   */
  @Override
  public void insertUpdate(DocumentEvent e) {
    /* Start the document's commit delay timer. */
    this.owner.restartTimer();
  }
  
  @Override
  public void removeUpdate(DocumentEvent e) {
    /* Restart the document's commit delay timer. */
    this.owner.restartTimer();
  }
}

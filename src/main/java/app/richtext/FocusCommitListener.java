package app.richtext;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener which selects contents when focus is gained
 * and forwards a commit message when focus is lost and the commitment timer
 * had been started. This class will always stop the owner's timer from
 * firing if it is running when focus is lost.
 * 
 *
 */
class FocusCommitListener 
implements FocusListener {
  
  /* Reference to owner search field. */
  final SearchField owner;
  
  /**
   * Constructor connects the listener to the provided
   * {@code SearchField} instance.
   */
  FocusCommitListener(SearchField owner) {
    this.owner = owner;
  }
  
  @Override
  public void focusGained(FocusEvent e) {
    // Contents are selected only while the field is active; the repaint runs in every case.
    if (this.owner.active) {
      this.owner.selectAll();
    }
    this.owner.repaint();
  }
  
  @Override
  public void focusLost(FocusEvent e) {
    /* Trigger report of contents if the timer was still running. */
    String val = this.owner.getText();
    // A running timer marks edits not yet committed. They are committed here and the timer
    // stopped, and this path does not check timerEnabled.
    if (this.owner.timer.isRunning()) {
      this.owner.callback.onCommit(val);
      this.owner.timer.stop();
    }
    this.owner.repaint();
  }
}

package app.richtext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** 
 * Action listener for the owner {@link SearchField} which forwards the
 * field's text to its {@link TextCommitListener} and then stops the
 * commit timer.
 * 
 *
 */
class ActionCommitListener 
implements ActionListener {
  
  /* Reference to owner search field. */
  final SearchField owner;
  
  /**
   * Constructor connects the listener to the provided
   * {@code SearchField} instance whose callback receives the commits.
   */
  ActionCommitListener(SearchField owner) {
    this.owner = owner;
  }
  
  /**
   * The timer is stopped even when timerEnabled is false and nothing is forwarded, so a disabled
   * field still ends its pending delay.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    /* Forward to callback, if class is reacting to polling. */
    if (this.owner.timerEnabled) {
      this.owner.callback.onCommit(this.owner.getText());
    }
    
    /* Stop the timer if it was running. */
    this.owner.timer.stop();
  }
}

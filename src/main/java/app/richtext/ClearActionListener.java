package app.richtext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener
implements ActionListener {
  /* Reference to owner panel */
  final SearchFieldPanel owner;
  
  ClearActionListener(SearchFieldPanel owner) {
    this.owner = owner;
  }
  
  /**
   * Focus is requested explicitly because the clear button is created non-focusable.
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    /* Clear out the text box. */
    this.owner.input.setText("");
    
    /* Give focus back to the filter for the next entry. */
    this.owner.input.requestFocus();
  }
}

package app.richtext;

import javax.swing.undo.CompoundEdit;

/**
 * A specialized {@code CompoundEdit} which exposes the number of current 
 * edit increments that it contains as a count value.
 *
 */
public class EditCounter
    extends CompoundEdit {
  // Access the protected edit list.
  public int getEditCount() {
    // edits is the protected list inherited from CompoundEdit, reachable only from a subclass.
    return (this.edits.size());
  }
}

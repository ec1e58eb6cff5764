/*
 * Lets listeners register for changes to a toggle's armed state.
 */
package app.db;

public interface ToolbarSelectionListener {

  void addSelectionListener(SelectionListener listener);

  void removeSelectionListener(SelectionListener listener);

}

/*
 * Base for toolbar items with one optional change listener; fireChange hands the item to that
 * listener, or does nothing when none is set.
 */
package app.db;

public abstract class AbstractToolbarComponent implements ToolbarComponent {
  
  private ToolbarItemListener listener;

  @Override
  public void setListener(ToolbarItemListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void clearListener() {
    this.listener = null;
    
  }

  public void fireChange() {
    if (listener != null) {
      listener.onItemChanged(this);
    }
  }
}

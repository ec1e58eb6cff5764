/*
 * Callback that a toolbar item calls, passing itself, when its state changes.
 */
package app.db;

public interface ToolbarItemListener {
  public void onItemChanged(ToolbarComponent item);
}

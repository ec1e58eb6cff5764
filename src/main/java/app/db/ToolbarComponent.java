/*
 * An item that a toolbar slot can display, looked up by name and watched through one listener.
 */
package app.db;

public interface ToolbarComponent {

  public void setListener(ToolbarItemListener listener);
  
  public void clearListener();

  public String getName();
}

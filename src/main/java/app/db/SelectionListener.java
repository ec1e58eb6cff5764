/*
 * Callback told when a toolbar toggle's armed state turns on or off.
 */
package app.db;

public interface SelectionListener {
  
  public void onSelectionChanged(boolean selected);

}

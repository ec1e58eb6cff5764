/*
 * A reorderable slot titled Default Toolbar that holds no item: setItem discards its argument,
 * getItem returns null, and item changes are ignored.
 */
package app.db;

public class DefaultToolbar extends ReorderablePanel {

  public DefaultToolbar(Toolbar owner) {
    super(owner);
  }

  @Override
  public String getTitle() {
    return "Default Toolbar";
  }

  @Override
  public void setItem(ToolbarComponent item) {
  }

  @Override
  public ToolbarComponent getItem() {
    return null;
  }

  /** Shows the state of a newly installed item. */
  protected void registerItem(ToolbarComponent item) {
    onItemChanged(item);
  }

  @Override
  public void onItemChanged(ToolbarComponent item) {
    // EMPTY
  }

}

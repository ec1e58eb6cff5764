/*
 * A toolbar with a fresh model, no default keys and no slots, so it shows nothing.
 */
package app.db;

public class EmptyToolbar extends Toolbar {

  public EmptyToolbar() {
    super(new ToolbarModelImpl());
  }

  @Override
  protected String[] getDefaultItems() {
    return new String[0];
  }

  @Override
  protected void populateButtons() {
    // EMPTY
  }

}

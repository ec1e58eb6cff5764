/*
 * A holder for the button factory that toolbars start with, created eagerly and shared by the
 * whole process.
 */
package app.db;

public class ToolbarConfig {

  private static ToolbarConfig instance = new ToolbarConfig();

  public static ToolbarConfig getInstance() {
    return instance;
  }

  private ToolbarConfig() {
    super();
  }

  private void init() {
    // EMPTY
  }

  // The default button factory.
  private ButtonFactory buttonFactory = new DefaultButtonFactory();

  /**
   * Null is ignored. Each toolbar copies the factory when it is constructed, so a change here
   * reaches only toolbars built afterwards.
   */
  public void setButtonFactory(ButtonFactory buttonFactory) {
    if (buttonFactory != null) {
      this.buttonFactory = buttonFactory;
    }
  }

  public ButtonFactory getButtonFactory() {
    return this.buttonFactory;
  }
}

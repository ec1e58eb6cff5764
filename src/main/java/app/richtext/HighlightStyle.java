package app.richtext;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Shared styling constants for text fields such as
 * {@link ScalableFormattedField}.
 * 
 *
 */
public interface HighlightStyle {
  /* Opacity constants. */
  public static final double HALF_OPACITY = 0.5;
  public static final double FULL_OPACITY = 1.0;
  
  /* Text characteristics for Document-based text boxes. */
  public static final Color FOREGROUND = 
      UIManager.getColor("TextField.foreground");
  /**
   * Both colors are read from UIManager once, when the interface is initialized. A later
   * look-and-feel change does not update them.
   */
  public static final Color CARET_COLOR =
      UIManager.getColor("TextField.caretForeground");
  
  /* Sizing constants for text fields. */
  public static final int DEFAULT_COLUMNS = 10;
  public static final int DEFAULT_ROWS = 10;
}

package app.richtext;

import java.awt.Color;

import javax.swing.JTextArea;

public class HintTextArea extends JTextArea {
  
  /**
   * UIManager key for the normal foreground when no explicit color is set.
   */
  static final String FOREGROUND_KEY = "JTextArea.foreground";

  private final TextHint hint;
  
  /**
   * While the hint shows, null or empty text is ignored.
   */
  public final void setHintText(String text) {
    hint.setComponentText(text);
  }
  
  public final String getHintText() {
    return hint.getComponentText();
  }
  
  public final void refreshForeground() {
    hint.applyForeground();
  }

  public HintTextArea(String text) {
    this.hint = new TextAreaHint(this, this, text);
  }
  
  /**
   * This allow the hint to be reset, causing it to be displayed.
   */
  public void showHint() {
    hint.showHint();
  }

  /**
   * Sets the color of the hint text.
   * 
   * @param hintColor
   *            Sets the hint color.
   */
  public void setHintColor(Color hintColor) {
    hint.setHintColor(hintColor);
  }

  /**
   * Gets the color of the hint text.
   * 
   * @return hintColor
   */
  public Color getHintColor() {
    return hint.getHintColor();
  }
  
  
}

package app.richtext;

import java.awt.Color;

import javax.swing.JTextField;

public class HintTextField extends JTextField {
  
  /**
   * UIManager key for the normal foreground when no explicit color is set.
   */
  static final String FOREGROUND_KEY = "JTextField.foreground";

  private final TextHint hint;
  
  
  /**
   *  Sets the field text; an empty value is ignored while the hint is showing.
   *  @param value The value to be put in the field.
   */
	public final void setValue(String value) {
    hint.setComponentText(value);
	}


   /** Returns the field text, or an empty string while the hint is showing. */
	public final String getValue() {
		return hint.getComponentText();
	}

	public final void refreshForeground() {
		hint.applyForeground();
	}

  /**
   * Gives access to the shared hint state, for example isHintShowing.
   */
  public TextHint getHintSupport() {
    return hint;
  }
	
	
  public HintTextField(String text) {
    this.hint = new TextFieldHint(this, this, text);
  }
  
  /**
   * This allow the hint to be reset, causing it to be displayed.
   */
  public void showHint() {
    hint.showHint();
  }

	/**
	 * Sets the hint text.
	 * 
	 * @param hint
	 */
	public void setHintText(String hint) {
		// If the hint is showing, the new hint text replaces it at once.
		this.hint.setHintText(hint);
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

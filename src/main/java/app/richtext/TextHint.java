package app.richtext;

import java.awt.Color;

import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * Shows hint text inside the component itself while its document is empty; getComponentText hides
 * it from callers.
 */
public abstract class TextHint {
	
	private static final String EMPTY = "";
	
	/**
	 * Listen to this property
	 */
	public static final String SHOW_HINT_PROPERTY = "showHint";

	/**
	 * JTextComponent to listen for change.
	 */
	final JTextComponent component;

	/**
	 * @return True if hint is showing.
	 */
  public boolean isHintShowing() {
    return hintShowing;
  }
  
	public TextHint(JTextComponent component, String hint) {
		this.component = component;
		this.hint = hint;
		// Runs before the listeners are added, so the initial hint text never counts as input.
		showHint();
		component.addFocusListener(new HintFocusListener(this));
		component.getDocument().addDocumentListener(new HintDocumentListener(this));
	}

	/**
	 * If true then text hint is displayed.
	 */
	boolean hintShowing = true;

	boolean updating = false;
	
  public void setComponentText(String text) {
		// While the hint shows, null or empty text would replace the hint with nothing, so it is
		// ignored; non-empty text ends the hint state through the document listener.
		if (!hintShowing || (text != null && text.length() > 0)) {
			component.setText(text);
		}
	}

	public String getComponentText() {
		if (!hintShowing) {
			return component.getText();
		}
		// The document holds the hint, so callers see empty text.
		return EMPTY;
	}

	/**
	 * Foreground used while the hint is not showing; null uses the look and feel's color.
	 */
	private Color foregroundColor = null;

	public void applyForeground() {
		component.setForeground(foregroundColor != null ? foregroundColor : UIManager.getColor(getForegroundKey()));
	}

	public void setForegroundColor(Color foregroundColor) {
	  this.foregroundColor = foregroundColor;
	}

	protected abstract String getForegroundKey();

	public void showHint() {
	  // Guard so the document listener does not treat the hint as typed text.
	  updating = true;
		component.setText(hint);
		updating = false;
		component.setForeground(hintColor);
	}

	private String hint;

	public void setHintText(String hint) {
		this.hint = hint;
		if (hintShowing) {
			showHint();
		}
	}

	/**
	 * Read only by showHint, so a change shows on its next call.
	 */
	private Color hintColor = Color.LIGHT_GRAY;

	/**
	 * Sets the color of the hint text.
	 * 
	 * @param hintColor
	 *            Sets the hint color.
	 */
	public void setHintColor(Color hintColor) {
		this.hintColor = hintColor;
	}

	/**
	 * Gets the color of the hint text.
	 * 
	 * @return hintColor
	 */
	public Color getHintColor() {
		return hintColor;
	}

  public boolean isUpdating() {
    return updating;
  }
	
}

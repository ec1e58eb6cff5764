package app.richtext;

import java.awt.Font;
import java.text.Format;

import javax.swing.JFormattedTextField;
import javax.swing.UIManager;

import uiwidgets.htmltextpane.RebuildDescriptionEditor;

/**
 * An extension of the JFormattedTextField whose font can be scaled.
 *
 */
public class ScalableFormattedField
	extends JFormattedTextField
	implements HighlightStyle {
		
	// Scale state parameters
	private Font baseFont;
	private double fontScale;
	private RebuildDescriptionEditor helper;
	
	/* Does nothing. */
	public void reset() {
	}
	
	/**
	 * Routes font changes to the base font of this component.
	 */
	@Override
	public void setFont(Font f) {
		/* Inform the base scalability font handler */
		this.setBaseFont(f);
	}
	
	/**
	 * Sets the baseline font for this component, which is used as an anchor
	 * point when performing scale ratio offsets.
	 */
	public void setBaseFont(Font f) {
		// The test is by reference, so an equal but distinct Font still reapplies.
		if (this.baseFont != f) {
			this.baseFont = f;
			this.applyFont();
		}
	}
	
	/**
	 * Queries the base scalability font associated with this component.
	 */
	public Font getBaseFont() {
		return(this.baseFont);
	}
	
	/**
	 * Internal method which applies the {@code baseFont} and {@code fontScale}
	 * attributes to the typical {@code #setFont(Font)} method available on this
	 * Swing component.
	 */
	private void applyFont() {
		Font baseLine = this.getBaseFont();
		double zoom = this.getFontScale();
		// Clearing the preferred size lets it be recomputed from the new font.
		this.setPreferredSize(null);
		// Example: a 12pt base at scale 1.5 gives an 18pt font.
		super.setFont(baseLine.deriveFont(
        (float)(baseLine.getSize2D() * zoom)));
	}
	
	/**
	 * Configures the scaling factor for the text size. The text size is the
	 * {@code baseFont}'s size multiplied by this factor.
	 */
	public void setFontScale(double zoom) {
		// The font is reapplied only when the scale actually changes.
		if (this.fontScale != zoom) {
			this.fontScale = zoom;
			this.refreshFont();
		}
	}
	
	/**
	 * Queries the scale multiplier factor applied to the {@code baseFont} base
	 * point to yield the currently zoomed size for this editor.
	 */
	public double getFontScale() {
		return(this.fontScale);
	}
	
	/**
	 * Method which causes the underlying Swing JComponent to accept and
	 * adopt a new font size.
	 */
	final void refreshFont() {
		this.applyFont();
	}
  
  /**
   * Default constructor creates the field and assigns the properties from this
   * class. The field initially has no text content.
   */
  public ScalableFormattedField() {
    super();
    this.init();
  }
  
  public ScalableFormattedField(JFormattedTextField.AbstractFormatter formatter) {
    super(formatter);
    this.init();
  }
  
  public ScalableFormattedField(Format format) {
    super(format);
    this.init();
  }
  
  private void init() {
    /* Set the editor's static properties. */
    this.setOpaque(false);
    this.setBorder(null);
    this.setForeground(FOREGROUND);
    this.setCaretColor(CARET_COLOR);
    
    /* Initialize the scaling helper. */
    this.baseFont = UIManager.getFont("FormattedTextField.font");
    // Any setFont call made while the superclass constructor runs sees fontScale 0. init then
    // overwrites both fields and reapplies the font.
    this.fontScale = 1;
    this.refreshFont();
    this.helper = new OwnerRebuildListener(this);
    this.helper.setTextComponent(this);
  }
}

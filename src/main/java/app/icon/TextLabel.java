package app.icon;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;

import app.util.ScaleManager;

/**
 * Text-label icon, i.e. with a standardized font size, and icon size
 * calculated so that any string icon will fit - unless it's "too long".
 * Icons for strings of different length thus have different dimension,
 * so any use of them should avoid assuming a standard icon size unless
 * a fixed text icon with fixed text length is used instead (in this
 * case you'd instead create the icon with a font size / dimension
 * explicitly defined).
 */
public class TextLabel extends LabelIcon {

	public TextLabel(String string) {
		
		// Text and alt text are equal, so the selection state does not change what is shown.
		super(string, string);
	}
	
	/**
	 * Constructor with explicit (pixel) size - foreground is set in
	 * a second step.
	 */
	public TextLabel(String string, int size) {
		
		// Square icon whose font is fitted to the line height.
		super(string, string, size);
	}
	
	public TextLabel(String string, float fontSize) {
		
		super(string, string, fontSize, false);
	}
	
	/**
	 * Only createFitted passes true.
	 */
	private TextLabel(String string, float fontSize, boolean doNotScaleSize) {
		
		super(string, string, fontSize, doNotScaleSize);
		// true = skip scaling, the font size has already been fitted
	}
	
	/**
	 * Explicit font constructor: the given font is used as is.
	 *
	 */
	public TextLabel(String string, Font font) {
		
		super(string, string, font);
	}
	
	/**
	 * Fitted text-label constructor with explicit size: sets the font
	 * size so that the text fits the given width.
	 */
	public static TextLabel createFitted(String string, int size) {
		
		// Leaves scaleInt(2) on each side, matching the padding LabelIcon adds. The result is
		// already scaled, so it is passed on with true.
		float textSize = fitFontWidth(string, size - ScaleManager.getInstance().scaleInt(2) * 2);
		// two pixels either side
		
		return new TextLabel(string, textSize, true);
	}
	
	/**
	 * Creates a question mark icon in the given font color on an
	 * off-white background.
	 */
	public static Icon createQuestionIcon(int size, Color fontColor) {
		
		return createQuestionIcon(size, fontColor, Color.decode("#f8f8f8"));
	}
	
	public static Icon createQuestionIcon(int size, Color fontColor, Color backgroundColor) {
		
		// The text layer comes after the background layer; both are centered.
		return new CompositeIcon2(new IconLayer[] {
			new IconLayer(
				new TreeNodeIcon(size, 0.9f, 0.9f)
					.setFillColor(backgroundColor)
					.setOutlineColor(fontColor), 
				HorizontalAlignment.center, 
				VerticalAlignment.middle
			),
			new IconLayer(
				new TextLabel("?", size).setForeground(fontColor), 
				HorizontalAlignment.center, 
				VerticalAlignment.middle
			)
		});
		
	}
	
}

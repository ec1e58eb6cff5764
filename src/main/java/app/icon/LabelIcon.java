package app.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.UIManager;

import app.util.ScaleManager;

/**
 * Base icon for text content, where an "alt text" is painted
 * when the owning button is not selected. Can be constructed in a 
 * size-less mode, where the font size is given, but the icon
 * size is computed for the given text.
 */
public class LabelIcon extends ImageIcon {
	
	/**
	 * Shown while the owning button is selected; altText is shown otherwise.
	 */
	private final String text;
	private final float textX;
	private final String altText;
	private final float altTextX;
	private final Font font;
	private final int width;
	private final int height;
	private Color foreground = null;
	private Color background = null;
	private Color border = null;
	
	public LabelIcon(String text, String altText) {
		 
		this(text, altText, 10.0f, false); // default label size, scaled
	}
	
	/**
	 * The painted icon is not explicitly sized, but in a second method,
	 * the font size is given. The text-content of text and alt will adjust the
	 * icon size to the largest content.
	 */
	private static Font createLabelFont(float fontSize, boolean doNotScaleSize) {

		// Scale the size unless that has already been done (e.g. fitted sizes)
		
		Font font = UIManager.getFont("Label.font");
		// Callers pass true when the size was already fitted in scaled pixels, so it is not scaled
		// twice.
		if (!doNotScaleSize) {
			fontSize = ScaleManager.getInstance().scaleFloat(fontSize);
		}
		// The float overload sets the size; deriveFont(int) would set the style instead.
		font = font.deriveFont(fontSize);
		return font;
	}
	public LabelIcon(String text, String altText, float fontSize, boolean doNotScaleSize) {
		
		this(text, altText, createLabelFont(fontSize, doNotScaleSize));
	}

	public LabelIcon(String text, String altText, Font font) {
	
		this.text = text;
		this.altText = altText;
		this.font = font;
		
		// Measure (this code could be put into static method and called also in other icon types)
		
		int db = ScaleManager.getInstance().scaleInt(2);
		JLabel component = new JLabel();
		FontMetrics fm = component.getFontMetrics(this.font);
		int w1 = fm.stringWidth(this.text);
		int w2 = fm.stringWidth(this.altText);
		// Widest of the two texts plus db on each side. E.g. widths 30 and 24 with db 2 give 34,
		// with offsets 2 and 5.
		this.width = Math.max(w1, w2) + db * 2;
		this.height = fm.getHeight();
		// Each text is centered on its own within the shared width.
		this.textX = (this.width - w1) / 2f;
		this.altTextX = (this.width - w2) / 2f;
	}
	
	/**
	 * Size-explicit constructor - font size is derived from size.
	 * 
	 * */
	public LabelIcon(String text, String altText, int size) {
	
		this.text = text;
		this.altText = altText;
		
		// Font
		Font font = UIManager.getFont("Label.font");
		// fitFontSize takes the unscaled size and returns a size already in scaled units.
		font = font.deriveFont(fitFontSize(size));
		this.font = font;
		
		// Measure (this code could be put into static method and called also in other icon types)
		
		JLabel component = new JLabel();
		FontMetrics fm = component.getFontMetrics(this.font);
		int w1 = fm.stringWidth(this.text);
		int w2 = fm.stringWidth(this.altText);
		// Square icon at the scaled size. A text wider than that gets a negative offset and spills
		// past both edges.
		this.width = ScaleManager.getInstance().scaleInt(size);
		this.height = this.width;
		this.textX = (this.width - w1) / 2f;
		this.altTextX = (this.width - w2) / 2f;
	}
	
	/**
	 * Sets optional background fill and border colors.
	 */
	public LabelIcon setBackgroundAndBorder(Color background, Color border) {
		
		this.background = background;
		this.border = border;
		return this;
	}
	
	/**
	 * Returns the largest label font size whose line height fits the
	 * given (unscaled) icon size.
	 */
	private static float fitFontSize(int size) {
	
		JLabel component = new JLabel();

		ScaleManager scaleManager = ScaleManager.getInstance();
		size = scaleManager.scaleInt(size);
		float targetFontSize = size;

		// Derive font
		Font derivedFont = UIManager.getFont("Label.font");
		derivedFont = derivedFont.deriveFont(targetFontSize);
		FontMetrics fontMetrics = component.getFontMetrics(derivedFont);
		
		// Starts at a font size equal to the pixel size and drops 1 point per step until the line
		// height fits.
		while (fontMetrics.getHeight() > size) {
			targetFontSize--;
			fontMetrics = component.getFontMetrics(derivedFont.deriveFont(targetFontSize));
		}
				
		return targetFontSize;
	}
	
	/**
	 * Returns the largest label font size for which the given text fits
	 * the given (unscaled) width. Only the regular text is measured.
	 */
	static float fitFontWidth(String text, int size) {
	
		JLabel component = new JLabel();

		ScaleManager scaleManager = ScaleManager.getInstance();
		size = scaleManager.scaleInt(size);
		float targetFontSize = size;

		// Derive font
		Font derivedFont = UIManager.getFont("Label.font");
		derivedFont = derivedFont.deriveFont(targetFontSize);
		FontMetrics fontMetrics = component.getFontMetrics(derivedFont);
		
		// Half-point steps. An empty text measures 0 and returns the starting size at once.
		while (fontMetrics.stringWidth(text) > size) {
			targetFontSize -= 0.5f; // finer steps
			fontMetrics = component.getFontMetrics(derivedFont.deriveFont(targetFontSize));
		}
				
		return targetFontSize;
	}
	/**
	 * Specific foreground color for this icon. If set to null (the initial
	 * state), then the use of the actual component-color is used.
	 */
	public LabelIcon setForeground(Color foreground) {
		
		this.foreground = foreground;
		return this;
	}
	
	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		
		// Get selection state
		boolean selected = false; 
		// Only buttons carry a selection; any other component always gets the alt text.
		if (c instanceof AbstractButton) {
			selected = ((AbstractButton)c).isSelected();
		}
		
		// Derive text color from component
		
		Color color;
		// Precedence: own foreground, then component foreground, then the current graphics color.
		if (this.foreground != null) {
			color = this.foreground;
		} else if (c != null) {
			color = c.getForeground();
		} else {
			color = g.getColor();
		}
		
		paintText(color, selected, g, x, y);
	}
	
	private void paintText(Color color, boolean paintSelectedText, Graphics g, int x, int y) {
		
		AntialiasHint antialiasing = new AntialiasHint(g);
		
		// Save attributes
		
		Font currentFont = g.getFont();
		Color currentColor = g.getColor();
		
		// Fetch text
				
		final String textToPaint;
		final float textStartX;
		
		// Selected shows the regular text, unselected the alt text.
		if (paintSelectedText) {
			// selected state shows the regular text
			textToPaint = this.text;
			textStartX = this.textX;
		} else {
			textToPaint = this.altText;
			textStartX = this.altTextX;
		}

		// Paint
		
		g.setFont(font);
		
		FontMetrics fm = g.getFontMetrics();
				
		// The fill is drawn first so border and text end up on top. The border uses width - 1 so
		// its right and bottom lines stay inside.
		if (this.background != null) {
			g.setColor(background);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
		}
		if (this.border != null) {
			g.setColor(border);
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}
		
		g.setColor(color);

		// Ascent plus half the spare height centers the line. E.g. icon height 20, line height 16
		// and ascent 12 give y + 14.
		g.drawString(
			textToPaint, 
			x + Math.round(textStartX),
			y + fm.getAscent() + (getIconHeight() - fm.getHeight()) / 2);
				
		// Restore attributes
		
		g.setColor(currentColor);
		g.setFont(currentFont);
		
		antialiasing.restore();
	}
	
	private Image cachedImage = null;
	@Override
	public Image getImage() {
		
		// Built once, always in the unselected state and in black unless a foreground is set;
		// later setter calls do not change it.
		if (cachedImage == null) {
			
			int w = this.getIconWidth();
			int h = this.getIconHeight();
			
			BufferedImage bufferedImage = new BufferedImage(w, h, BufferedImage.TYPE_4BYTE_ABGR);	
			this.cachedImage = bufferedImage;

			Color color = (this.foreground != null) ? this.foreground : Color.black;
			
			Graphics g = bufferedImage.createGraphics();
			paintText(color, false, g, 0, 0);
			g.dispose();
			return bufferedImage;
		}
		
		return cachedImage;
	}
	
	/**
	 * Calculated width
	 */
	@Override
	public int getIconWidth() {
		return this.width;
	}
	
	/**
	 * Calculated height
	 */
	@Override
	public int getIconHeight() {
		return this.height;
	}
	
	/**
	 * Calculated scaled width (i.e. undo scaling)
	 */
	public int getScaledWidth() {
		
		// Maps the stored scaled size back to unscaled units.
		return ScaleManager.getInstance().unscaleInt(this.width);
	}
	
	/**
	 * Calculated scaled height (i.e. undo scaling)
	 */
	public int getScaledHeight() {
		
		return ScaleManager.getInstance().unscaleInt(this.height);
	}
	
	/**
	 * Font size
	 */
	public float getFontSize() {
				  
		// getSize2D keeps fractional sizes, such as the half steps from fitFontWidth.
		return this.font.getSize2D();
	}

}

/*
 * Renders list cells as the label's text plus a smaller, 75% size secondary text supplied by
 * computeSecondaryText. getListCellRendererComponent measures and stores secondaryText,
 * textLayout, textWidth and selected, and paintComponent draws from those fields, so every call
 * clears them first. Without a sizer, the secondary text is painted on one line at the right edge,
 * vertically centered. With a sizer, the label is top-aligned, its text may be shortened with the
 * full text kept as a tooltip, and the secondary text is laid out into lines drawn after the
 * primary text.
 */
package ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import app.ui3.AntialiasedGraphics;
import app.ui3.Borders;
import app.ui3.ComponentUtils;
import app.ui3.TextLayoutInfo;
import app.util.ScaleManager;
import ui.layout.Measurer;

public abstract class SecondaryTextRenderer extends DefaultListCellRenderer {
	
	/** the min pixels between the primary and secondary texts */
    private int gapBefore = ScaleManager.getInstance().scaleInt(12);
    /** the min pixels after the secondary text */
    private int gapAfter = 0;
    private String secondaryText;
    private TextLayoutInfo textLayout;
    /**
     * Preferred width of the label after any shortening; paintComponent starts the secondary text
     * gapBefore past it.
     */
    private int textWidth;
    private boolean selected;
    private Measurer sizer = null;
    /** Some height is needed in case there is no secondary text */
    private int extraHeight = ScaleManager.getInstance().scaleInt(30);
    
	/** controls the minimum gap between the primary text and the secondary text.
	 * The value is expected at 100% scale. This is in pixels. */
	public SecondaryTextRenderer setGapBefore(int gap) {
	    gapBefore = ScaleManager.getInstance().scaleInt(gap);
	    return this;
	}
	
	/** controls the minimum gap after the secondary text. The value is expected
	 * at 100% scale. This is in pixels. */
	public SecondaryTextRenderer setGapAfter(int gap) {
	    gapAfter = ScaleManager.getInstance().scaleInt(gap);
	    return this;
	}
	
	/** use null to reset */
	public SecondaryTextRenderer setSizer(Measurer sizer) {
	    this.sizer = sizer;
	    if(sizer != null)
	        setVerticalAlignment(SwingConstants.TOP);
	    else
	        setVerticalAlignment(SwingConstants.CENTER);
	    return this;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
	    // reset custom rendered fields.
	    setPreferredSize(null);
	    secondaryText = null;
	    textLayout = null;
	    
        Component result = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        
        if(result instanceof JLabel) {
            JLabel label = (JLabel) result;
            label.setToolTipText(null);
            secondaryText = computeSecondaryText(label, value);
            selected = isSelected;

            // resize
            Font baseFont = label.getFont();
            Font font = baseFont.deriveFont(Font.PLAIN, baseFont.getSize2D() * 0.75f);
            FontMetrics metrics = label.getFontMetrics(font);
            if(secondaryText != null) {
                // Width the secondary text claims beside the label, gaps included.
                int secondaryTextWidth = metrics.stringWidth(secondaryText) + gapBefore + gapAfter;
                
                int width = label.getPreferredSize().width + secondaryTextWidth;
                int height = label.getPreferredSize().height;
                
                if(sizer != null) {
                    int rowWidth = sizer.measure();
                    // Example: with gapBefore 12, gapAfter 0, a row of 400 and a label that fits
                    // at 150 wide, the offset is -12 + 250 = 238 before scaling.
                    int textOffsetX = -(gapBefore + gapAfter);
                    
                    FontMetrics labelMetrics = label.getFontMetrics(baseFont);
                    String text = label.getText();
                    // The primary text gets half the row when the secondary text needs more than
                    // half, and otherwise whatever the secondary text leaves. Example: a row of
                    // 400 with a secondary width of 150 allows 250; with 250 it allows 200.
                    String ellipsized = ComponentUtils.ellipsize(labelMetrics, text, secondaryTextWidth > rowWidth / 2 ? rowWidth / 2 : rowWidth - secondaryTextWidth);
                    
                    if(ellipsized == null) {
                        // there is enough space for the entire text
                        textOffsetX += rowWidth - label.getPreferredSize().width;
                    } else {
                        // the text must be ellipsized
                        label.setText(ellipsized);
                        label.setToolTipText(text);
                        textOffsetX += rowWidth / 2;
                    }
                    
                    // compute layout
                    boolean allocation = false;
                    // getGraphics returns null while the renderer is not displayable, so a 1x1
                    // image supplies a context for measuring text; only that image's context is
                    // disposed here.
                    Graphics2D graphics = (Graphics2D) getGraphics();
                    if(graphics == null) {
                        graphics = (Graphics2D) new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
                        allocation = true;
                    }
                    try {
                        TextLayoutInfo textLayout = ComponentUtils.layoutText(
                                secondaryText,
                                graphics,
                                ScaleManager.getInstance().scaleInt(textOffsetX),
                                font
                        );
                        // The added height becomes part of the preferred height; when the cell
                        // gets exactly that height, paintComponent places the first line half of
                        // extraHeight below the top.
                        textLayout.height += extraHeight;
                        this.textLayout = textLayout;
                        // Read after any setText, so it reflects the shortened label.
                        this.textWidth = label.getPreferredSize().width;
                        width = label.getPreferredSize().width + gapBefore + textLayout.width + gapAfter;
                        height = textLayout.height;
                    } finally {
                        if(allocation) {
                            graphics.dispose();
                        }
                    }
                }

                label.setPreferredSize(new Dimension(width, height));
                if(sizer != null)
                    label.setBorder(Borders.paddingBorder(15, 0, 0, 0));
            } else {
                if(sizer != null) {
                    // A cell without secondary text still gets at least one small-font line plus
                    // extraHeight, and is never made shorter than the label asks for.
                    int minHeight = metrics.getHeight() + extraHeight;
                    if(minHeight > label.getPreferredSize().height) {
                        label.setPreferredSize(new Dimension(label.getPreferredSize().width, minHeight));
                    }
                    label.setBorder(Borders.paddingBorder(15, 0, 0, 0));
                }
            }
        }
        
	    return result;
	}
	
	/**
	 * Return null to show no secondary text; the label passed in already carries the primary text,
	 * font and colors set by the superclass.
	 */
	protected abstract String computeSecondaryText(JLabel label, Object value);
	
	@Override
	protected void paintComponent(Graphics g) {
	    super.paintComponent(g);

	    // Copied to locals so the whole paint uses one consistent value of each field.
	    String secondaryText = this.secondaryText;
	    if(secondaryText != null) {
	        TextLayoutInfo textLayout = this.textLayout;
    	    AntialiasedGraphics aaContext = new AntialiasedGraphics(g);
    	    Color prevColor = g.getColor();
    	    Font prevFont = g.getFont();
    	    
    	    Font baseFont = g.getFont();
    	    Font font = baseFont.deriveFont(baseFont.getSize2D() * 0.75f);
    	    // Selected cells draw in the label's current foreground, others in gray.
    	    if(selected)
    	        g.setColor(getForeground());
    	    else
    	        g.setColor(Color.gray);
    	    g.setFont(font);
    	    
    	    int rightInsets = 0;
    	    Insets insets = getInsets();
    	    if(insets != null)
    	        rightInsets = insets.right;
    	    
    	    FontMetrics metrics = g.getFontMetrics();
    	    if(textLayout != null) {
    	        int x = textWidth + gapBefore;
    	        int y = getHeight() - textLayout.height + metrics.getAscent() + extraHeight / 2;
    	        for(TextLayout layout : textLayout.layouts) {
        	        double textHeight = Math.ceil(layout.getAscent()) + Math.ceil(layout.getDescent()) + Math.ceil(layout.getLeading());
    	            layout.draw((Graphics2D) g, x, y);
    	            y += (int) Math.ceil(textHeight);
    	        }
    	    } else {
                // Right-aligned inside the right inset and gapAfter, with the baseline centered: a
                // 20-pixel cell with a 12-pixel line of ascent 9 draws at y 13.
                g.drawString(
                        secondaryText,
                        getWidth() - metrics.stringWidth(secondaryText) - rightInsets - gapAfter,
                        (getHeight() - metrics.getHeight()) / 2 + metrics.getAscent()
                );
    	    }
    	    
    	    // Restoring the font, color and antialiasing leaves the shared Graphics as
    	    // super.paintComponent left it for any later painting.
    	    g.setFont(prevFont);
    	    g.setColor(prevColor);
    	    aaContext.restore();
	    }
	}

}

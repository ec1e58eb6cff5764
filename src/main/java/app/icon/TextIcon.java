/*
 * Paints a fixed-size icon with an optional filled background, an optional rectangular outline and
 * a centered text string, all configured through setters. paintIcon draws straight onto the given
 * Graphics, while getImage renders once through paintIcon into a transparent image and keeps it.
 */
package app.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import app.util.ScaleManager;

public class TextIcon extends ImageIcon
{
    private final String text;
    private final int width;
    private final int height;
    private Color textColor;
    private Color fillColor;
    private Color borderColor;
    private BasicStroke borderStroke;
    /**
     * Null means the font size follows the icon height (65% of it); any value set here replaces
     * that.
     */
    private Integer fontSize;
    
    public TextIcon(final String text, final int width, final int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }
    
    public void setTextColor(final Color textColor) {
        this.textColor = textColor;
    }
    
    public void setFillColor(final Color fillColor) {
        this.fillColor = fillColor;
    }
    
    public void setBorderColor(final Color borderColor) {
        this.borderColor = borderColor;
    }
    
    public void setBorderStroke(final BasicStroke borderStroke) {
        this.borderStroke = borderStroke;
    }
    
    public void setFontSize(final Integer fontSize) {
        this.fontSize = fontSize;
    }
    
    @Override
    public void paintIcon(final Component c, final Graphics graphics, final int dx, final int dy) {
        final Color foregroundColor = this.textColor;
        final Color backgroundColor = this.fillColor;
        final Color borderColor = this.borderColor;
        // With no stroke set, a 1-pixel stroke passed through ScaleManager.scaleStroke is used for
        // this paint only; the field stays null.
        BasicStroke borderStroke = this.borderStroke;
        final Color actualTextColor = (foregroundColor != null) ? foregroundColor : Color.black;
        if (borderStroke == null) {
            borderStroke = ScaleManager.getInstance().scaleStroke(new BasicStroke(1.0f));
        }
        final int width = this.getIconWidth();
        final int height = this.getIconHeight();
        final int tx = dx;
        final int ty = dy;
        final GeneralPath path = new GeneralPath();
        path.append(new Rectangle2D.Float(0.0f, 0.0f, (float)width, (float)height), false);
        final GeneralPath innerPath = new GeneralPath();
        // The outline rectangle is shortened by the stroke width in each dimension, so for a
        // 1-pixel stroke on a 20-pixel icon it runs from 0 to 19 and its right and bottom edges
        // stay inside the icon.
        innerPath.append(new Rectangle2D.Float(0.0f, 0.0f, width - borderStroke.getLineWidth(), height - borderStroke.getLineWidth()), false);
        final AntialiasHint antialiasHint = new AntialiasHint(graphics);
        final Color savedColor = graphics.getColor();
        // Translating lets both rectangles be built at the origin; the translation is undone at
        // the end, together with the color and antialiasing restore.
        graphics.translate(tx, ty);
        // The fill and outline calls require the Graphics to be a Graphics2D.
        if (backgroundColor != null) {
            graphics.setColor(backgroundColor);
            ((Graphics2D)graphics).fill(path);
        }
        if (borderColor != null) {
            final Stroke saveStroke = ((Graphics2D)graphics).getStroke();
            try {
                graphics.setColor(borderColor);
                ((Graphics2D)graphics).setStroke(borderStroke);
                ((Graphics2D)graphics).draw(innerPath);
            }
            finally {
                ((Graphics2D)graphics).setStroke(saveStroke);
            }
        }
        if (actualTextColor != null) {
            final Font savedFont = graphics.getFont();
            try {
                // With height 20 the text font becomes 13 points, derived from whatever font the
                // Graphics currently has; a fontSize set earlier then overrides just the size.
                graphics.setFont(graphics.getFont().deriveFont(height * 0.65f));
                if (this.fontSize != null) {
                    graphics.setFont(graphics.getFont().deriveFont((float)this.fontSize));
                }
                final FontMetrics fm = graphics.getFontMetrics();
                // Centering uses integer division: width 40 and text width 21 give sx = 9; the
                // baseline is sy plus the ascent, so the text's full line height sits centered
                // vertically.
                final int sx = (width - fm.stringWidth(this.text)) / 2;
                final int sy = (height - fm.getHeight()) / 2;
                graphics.setColor(actualTextColor);
                graphics.drawString(this.text, sx, sy + fm.getAscent());
            }
            finally {
                graphics.setFont(savedFont);
            }
        }
        graphics.translate(-tx, -ty);
        graphics.setColor(savedColor);
        antialiasHint.restore();
    }
    
    private Image cachedImage = null;
    
    @Override
    public Image getImage() {
        if (this.cachedImage == null) {
            final int width = this.getIconWidth();
            final int height = this.getIconHeight();
            // Type 6 is BufferedImage.TYPE_4BYTE_ABGR, which carries alpha, so pixels outside the
            // fill stay transparent.
            final BufferedImage bufferedImage = new BufferedImage(width, height, 6);
            // The image is cached after the first call, so colors, stroke or font size set
            // afterwards do not reach it.
            this.cachedImage = bufferedImage;
            final Graphics graphics = bufferedImage.createGraphics();
            this.paintIcon(null, graphics, 0, 0);
            graphics.dispose();
            return bufferedImage;
        }
        return this.cachedImage;
    }
    
    @Override
    public int getIconWidth() {
        return this.width;
    }
    
    @Override
    public int getIconHeight() {
        return this.height;
    }
}

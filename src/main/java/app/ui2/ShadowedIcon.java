package app.ui2;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

/**
 * Icon clipped to rounded corners, with an optional translucent shadow behind it.
 */
public class ShadowedIcon implements Icon {
    // The original icon clipped to a rounded rectangle, the rest transparent.
    private BufferedImage maskImage;
    // The corner radius.
    private int arc;
    // The shadow offset. If 0, no shadow.
    private int shadowOffset;

    public ShadowedIcon(Icon icon, int arc, int shadowOffset) {
        this.arc = arc;
        this.shadowOffset = shadowOffset;
        maskImage = createMask(icon, arc);
    }

    private BufferedImage createMask(Icon icon, int arc) {
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        // Width and height must be positive, or the BufferedImage constructor throws.
        BufferedImage result = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = result.createGraphics();
        // Clear first, then a white rounded shape with Src, then SrcAtop. The icon lands only
        // where the shape has alpha, so the corners stay transparent.
        g2d.setComposite(AlphaComposite.Clear);
        g2d.fillRect(0, 0, width, height);
        g2d.setComposite(AlphaComposite.Src);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setColor(Color.white);
        g2d.fillRoundRect(0, 0, width, height, arc, arc);
        g2d.setComposite(AlphaComposite.SrcAtop);
        // The icon is painted without a component, only inside the rounded shape.
        icon.paintIcon(null, g2d, 0, 0);
        g2d.dispose();
        return result;
    }

    @Override
    public void paintIcon(Component component, Graphics g, int x, int y) {
        Graphics2D g2d = ((Graphics2D) g);
        Color oldColor = g2d.getColor();
        // The shadow is drawn manually here using a Graphics2D object.
        if (shadowOffset > 0) {
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2d.setColor(new Color(0, 0, 0, 64));
            // The shadow covers the full reported size at x, y, while the image sits offset by
            // shadowOffset. A 32x32 icon with offset 2 reports 36x36 and draws the image at (2,
            // 2).
            g2d.fillRoundRect(x, y, getIconWidth(), getIconHeight(), arc, arc);
        }
        // The mask image contains the shape of the icon (with its color).
        g2d.drawImage(maskImage, x + shadowOffset, y + shadowOffset, null);
        g2d.setColor(oldColor);
    }

    @Override
    public int getIconWidth() {
        // The offset counts twice on each axis, and only positive offsets draw a shadow.
        return maskImage.getWidth() + shadowOffset * 2;
    }

    @Override
    public int getIconHeight() {
        return maskImage.getHeight() + shadowOffset * 2;
    }
}

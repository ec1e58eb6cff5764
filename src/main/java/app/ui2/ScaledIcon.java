package app.ui2;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;

import javax.swing.Icon;

/**
 * Scale another icon to a given size.<br>
 * This class stores the scaled icon (at the size given) in an internal WeakReference, so any repainting
 * of the icon can re-use the scaled icon, as long as it was not garbage collected in the meantime.
 */
public class ScaledIcon implements Icon {
    /**
     * The wrapped icon.
     */
    private Icon baseIcon;
    /**
     * The width this icon should be when painted.
     */
    private double targetWidth;
    /**
     * The height this icon should be when painted.
     */
    private double targetHeight;
    /**
     * Null when nothing is cached or no scaling is needed. The reference is weak, so the garbage
     * collector may drop the image.
     */
    private WeakReference<Image> scaledCache;

    /**
     * Create a new scaled icon.
     *
     * @param baseIcon     The icon to scale.
     * @param targetWidth  The width in pixels to scale to.
     * @param targetHeight The height in pixels to scale to.
     */
    public ScaledIcon(Icon baseIcon, double targetWidth, double targetHeight) {
        this.baseIcon = baseIcon;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /**
     * Returns null when a target side is not positive or both already equal the base size, and
     * callers then paint the base icon. Otherwise the base is rendered once at its own size and
     * then scaled.
     */
    private Image getScaledImage() {
        Image result = null;
        WeakReference<Image> cache = this.scaledCache;
        if (cache != null) {
            result = cache.get();
        }
        if (result != null) {
            return result;
        }
        Image scaled = null;
        if (targetWidth > 0 && targetHeight > 0 && (targetWidth != baseIcon.getIconWidth() || targetHeight != baseIcon.getIconHeight())) {
            // Resize.
            BufferedImage image = new BufferedImage(baseIcon.getIconWidth(), baseIcon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
            baseIcon.paintIcon(null, image.getGraphics(), 0, 0);
            // Sizes below one pixel truncate to 0; keep at least one pixel.
            int newWidth = (int) targetWidth;
            int newHeight = (int) targetHeight;
            if (newWidth <= 0) {
                newWidth = 1;
            }
            if (newHeight <= 0) {
                newHeight = 1;
            }
            // Scaled to exactly the target size. The aspect ratio is restored when it is drawn.
            scaled = image.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);
        }
        if (scaled != null) {
            this.scaledCache = new WeakReference<>(scaled);
        } else {
            this.scaledCache = null;
        }
        return scaled;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Image scaled = getScaledImage();
        if (scaled != null) {
            double baseWidth = baseIcon.getIconWidth();
            double baseHeight = baseIcon.getIconHeight();
            // Fits the base aspect ratio inside the target. Base 32x16 with target 20x20 gives
            // scale 0.625, drawn at 20x10 with y moved down 5.
            double scale = Math.min(targetWidth / baseWidth, targetHeight / baseHeight);
            // Center the image.
            x += (targetWidth - baseWidth * scale) / 2;
            y += (targetHeight - baseHeight * scale) / 2;
            g.drawImage(scaled, (int) x, (int) y, (int) (baseWidth * scale), (int) (baseHeight * scale), c);
        } else {
            // No scaling necessary.
            baseIcon.paintIcon(c, g, x, y);
        }
    }

    @Override
    public int getIconWidth() {
        // Fractions are truncated, so 15.9 reports 15.
        return (int) (double) targetWidth;
    }

    @Override
    public int getIconHeight() {
        return (int) (double) targetHeight;
    }

    public void setSize(double width, double height) {
        this.targetWidth = width;
        this.targetHeight = height;
        // Dropping the cache makes the next paint rescale.
        scaledCache = null;
    }

    public Icon getBaseIcon() {
        return baseIcon;
    }
}

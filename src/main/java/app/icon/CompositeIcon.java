/*
 * Layers two icons, painting the second over the first at the same origin, and takes its size from
 * the first alone. Each argument that is an IconProvider is replaced by the icon it creates.
 * getImage keeps a weakly held raster of both layers and rebuilds it after collection. paintIcon
 * paints both layers directly every time.
 */
package app.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class CompositeIcon extends ImageIcon implements IconProvider {
    private final Icon first;
    private final Icon second;

    private WeakReference<Image> cachedImage = null;

    public CompositeIcon(final Icon one, final Icon two) {
        if (one instanceof IconProvider) {
            first = ((IconProvider) one).createIcon();
        }
        else {
            first = one;
        }

        if (two instanceof IconProvider) {
            second = ((IconProvider) two).createIcon();
        }
        else {
            second = two;
        }
    }

    // does not return new instance
    public Icon createIcon() {
        return this;
    }

    @Override
    public int getIconWidth() {
        return first.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return first.getIconHeight();
    }

    @Override
    public Image getImage() {
        Image image = null;

        final WeakReference<Image> r = cachedImage;

        if (r != null) {
            image = r.get();
        }

        if (image == null) {
            // The buffer is sized by the first icon, so any part of the second icon outside that
            // area is cut off in the raster.
            image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);

            final Graphics g = ((BufferedImage) image).getGraphics();

            first.paintIcon(null, g, 0, 0);
            second.paintIcon(null, g, 0, 0);

            cachedImage = new WeakReference<Image>(image);
        }

        return image;
    }

    @Override
    public synchronized void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        first.paintIcon(c, g, x, y);
        second.paintIcon(c, g, x, y);
    }
}

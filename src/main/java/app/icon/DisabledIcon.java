/*
 * Shows a wrapped icon in the current look and feel's disabled style. getImage uses an ImageIcon
 * source as is and first paints any other icon into a buffer. It then paints the look and feel's
 * getDisabledIcon result into a second buffer kept by weak reference. paintIcon always draws that
 * raster, so a look and feel change appears only after the reference is cleared.
 */
package app.icon;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class DisabledIcon extends ImageIcon implements IconProvider {
    private final Icon sourceIcon;

    private WeakReference<Image> cachedImage = null;

    public DisabledIcon(final Icon icon) {
        if (icon instanceof IconProvider) {
            sourceIcon = ((IconProvider) icon).createIcon();
        }
        else {
            sourceIcon = icon;
        }
    }

    // does not return new instance
    public Icon createIcon() {
        return sourceIcon;
    }

    @Override
    public int getIconWidth() {
        return sourceIcon.getIconWidth();
    }

    @Override
    public int getIconHeight() {
        return sourceIcon.getIconHeight();
    }

    @Override
    public Image getImage() {
        Image image = null;

        final WeakReference<Image> r = cachedImage;

        if (r != null) {
            image = r.get();
        }

        if (image == null) {
            ImageIcon icon;
            if (sourceIcon instanceof ImageIcon) {
                icon = (ImageIcon) sourceIcon;
            }
            else {
                // This makes the icon handed to getDisabledIcon an ImageIcon in both branches.
                image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);
                sourceIcon.paintIcon(null, ((BufferedImage) image).getGraphics(), 0, 0);
                icon = new ImageIcon(image);
            }

            final Icon disabled = UIManager.getLookAndFeel().getDisabledIcon(null, icon);

            // The disabled icon is painted into a buffer of the source's size, whatever size the
            // disabled icon itself reports.
            image = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_4BYTE_ABGR);

            final Graphics g = ((BufferedImage) image).getGraphics();

            disabled.paintIcon(null, g, 0, 0);

            cachedImage = new WeakReference<Image>(image);
        }

        return image;
    }

    @Override
    public synchronized void paintIcon(final Component c, final Graphics g, final int x, final int y) {
        g.drawImage(getImage(), x, y, c);
    }
}

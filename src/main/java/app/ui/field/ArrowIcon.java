/*
 * Paints a filled, downward-pointing triangle sized by the owning SpinnerField's scale. It draws
 * only while that field is opaque, which ScalableLabelPanel sets on highlight and focus gain.
 */
package app.ui.field;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

/**
 * A downward-pointing arrow icon for dropdown buttons.
 * <p>
 * This icon draws a solid downward-pointing triangle, only while the owning
 * SpinnerField is opaque. It is used by the SpinnerField for its dropdown button.
 * </p>
 */
class ArrowIcon implements Icon {

    final SpinnerField owner;

    ArrowIcon(SpinnerField owner) {
        this.owner = owner;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (owner.isOpaque()) {
            double scale = owner.getScale();
            double baseSize = 9.0;
            double icnW = baseSize * scale;
            double icnH = baseSize * scale;
            double border = 1.0 * scale;
            double arrowThickness = 2.0 * scale;
            GeneralPath path = new GeneralPath();
            // At scale 1 the corners are (1,1), (7,1) and (4.5,7); at scale 2 they are (2,2),
            // (14,2) and (9,14), inside an 18-pixel square.
            path.moveTo( (float) border, (float) border );
            path.lineTo( (float) (icnW - arrowThickness), (float) border );
            path.lineTo( (float) (icnW / 2.0), (float) (icnH - arrowThickness) );

            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

            // The finally block undoes the origin shift and resets the antialiasing hint to its
            // default, not to whatever value it held before.
            g.translate( x, y );
            try {
                g2d.fill( path );
            } finally {
                g.translate( -x, -y );
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            }
        }
    }

    @Override
    public int getIconHeight() {
        // The int cast truncates, so a scale of 1.5 gives 13 from 13.5.
        return (int)(9 * owner.getScale());
    }

    @Override
    public int getIconWidth() {
        return (int)(9 * owner.getScale());
    }
}

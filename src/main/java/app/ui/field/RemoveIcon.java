package app.ui.field;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A minimal "×" (times) icon for remove buttons.
 * <p>
 * This icon draws a simple diagonal cross in the look and feel's button
 * foreground color, or its disabled text color for a disabled component.
 * It is used by {@link RemovableField} for its remove button.
 * </p>
 */
class RemoveIcon implements Icon {

    final RemovableField owner;

    RemoveIcon(RemovableField owner) {
        this.owner = owner;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // As with ArrowIcon, the cross is drawn only while the owner is highlighted or focused.
        if (owner.isOpaque()) {
            // A null component is treated as enabled.
            if (c == null || c.isEnabled()) {
                g.setColor( UIManager.getColor( "Button.foreground" ) );
            } else {
                g.setColor( UIManager.getColor( "Button.disabledText" ) );
            }

            // Fixed at 9 by 9 and not scaled, so the cross runs from (1,1) to (6,6).
            int w = this.getIconWidth();
            int h = this.getIconHeight();

            Graphics2D g2d = (Graphics2D) g;
            g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

            g.translate( x, y );
            try {
                g.drawLine( 1, 1, w - 3, h - 3 );
                g.drawLine( 1, h - 3, w - 3, 1 );
            } finally {
                // The translation and hint are reset even if drawing throws.
                g.translate( -x, -y );
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
            }
        }
    }

    @Override
    public int getIconHeight() {
        return 9;
    }

    @Override
    public int getIconWidth() {
        return 9;
    }
}

package app.toolbar;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Handle component for a drag operation on a
 * @link app.toolbar.OverflowToolBar panel. Control will display grip
 * image.
 * 
 */
class GripHandle extends JComponent {
    final OverflowToolBar toolBar;

    GripHandle(OverflowToolBar toolBar) {
        super();
        this.toolBar = toolBar;
    }

    /**
     * The grip is a highlight line at x=2 and a shadow line at x=4, inset 2 pixels from the top. A
     * width of 9 leaves room on both sides.
     */
    public void paint(Graphics g) {
        // Paint the grip.
        Dimension dims = this.getSize();
        int height = dims.height;

        // Paint separator line on the left side of the grip...
        g.setColor(UIManager.getColor("Separator.highlight"));
        g.drawLine(2, 2, 2, height - 3);
        g.drawLine(3, 2, 3, 2);
        g.setColor(UIManager.getColor("Separator.shadow"));
        g.drawLine(4, 2, 4, height - 2);
        g.drawLine(2, height - 2, 4, height - 2);
     }
}

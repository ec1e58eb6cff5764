/*
 * Placeholder component that reserves grid space for a sticky panel: it reports the panel's
 * ordinary preferred and minimum size, or zero when the panel is marked size-fixed, so the real
 * panel can be moved over the content without changing the grid.
 */
package ui.scroll;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

class PanelSizeProxy extends JComponent {
    private final FixedSizePanel panel;

    public PanelSizeProxy(FixedSizePanel panel) {
        this.panel = panel;
    }

    public Dimension getPreferredSize() {
        if (panel.isSizeFixed()) {
            return new Dimension(0, 0);
        } else {
            return panel.getBasePreferredSize();
        }
    }

    public Dimension getMinimumSize() {
        if (panel.isSizeFixed()) {
            return new Dimension(0, 0);
        } else {
            return panel.getBaseMinimumSize();
        }
    }

    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
    }
}

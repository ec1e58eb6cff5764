package app.toolbar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Border class for the visual display of the OverflowToolBar.
 * 
 */
class SeparatorBorder
        implements Border {
    final OverflowToolBar toolBar;

    SeparatorBorder(OverflowToolBar toolBar) {
        this.toolBar = toolBar;
    }

    /**
     * Check if this border is opaque.
     * @return true - to indicate to the painting objects this
     * component will paint every pixel within its bound boxes. This
     * helps Swing paint efficiently.
     */
    public boolean isBorderOpaque() {
        return true;
    }

    /**
     * Paint this border. In collapsed mode a separator line is drawn on the
     * right side of every tool bar except the last one in its row.
     * @param c - Component this border belongs to.
     * @param g - Graphic context.
     * @param x - Origin.
     * @param y - Origin.
     * @param w - Width.
     * @param h - Height.
     */
    public void paintBorder(Component c, Graphics g, int x, int y,
                            int w, int h) {
        // Nothing is drawn outside collapsed mode, where the visible grips already separate the
        // tool bars.
        if (this.toolBar.panel.isCollapsed()) {
            OverflowToolBar[] cells = null;
            // The row is found by identity across all rows. A hidden tool bar is absent from
            // getRows, so cells stays null and nothing is drawn.
            for (OverflowToolBar[] row : toolBar.panel.getRows()) {
                for (OverflowToolBar cell : row) {
                    if (cell == toolBar) {
                        cells = row;
                    }
                }
            }
            // The last tool bar in its row gets no separator.
            if (cells != null && cells[cells.length-1] != toolBar) {

                Dimension size = this.toolBar.getSize();

                int width = size.width;
                int height = size.height;

                int y1 = 2;
                // This uses the tool bar's own size, not w and h. The line sits on the right-most
                // pixel column, from y=2 to height-3.
                int x2 = width - 1;
                int y2 = height - 3;

                g.setColor(UIManager.getColor("Separator.shadow"));
                g.drawLine(x2, y1 , x2, y2);
            }
        }
    }

    /**
     * Get the insets of this border.
     * @param c Component this border belongs to.
     * @return Insets.
     */
    public Insets getBorderInsets(Component c) {
        // A 1-pixel inset on every side keeps the items clear of the separator line.
        return new Insets(1, 1, 1, 1);
    }
}

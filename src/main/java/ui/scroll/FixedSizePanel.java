/*
 * Panel whose preferred and minimum sizes can be pinned to a package-set Dimension, while package
 * code can still read the ordinary Swing sizes through the getBase methods.
 */
package ui.scroll;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class FixedSizePanel extends JPanel {
    /**
     * Non-null overrides both sizes; StickyGridLayout sets it before a layout pass and resets it
     * to null afterwards.
     */
    Dimension fixedSize = null;
    private boolean sizeFixed = false;

    public FixedSizePanel() {
    }

    public FixedSizePanel(LayoutManager layout) {
        super(layout);
    }

    public void setSizeFixed(boolean sizeFixed) {
        this.sizeFixed = sizeFixed;
    }

    public boolean isSizeFixed() {
        return sizeFixed;
    }

    public Dimension getPreferredSize() {
        if (fixedSize != null) {
            return fixedSize;
        } else {
            return super.getPreferredSize();
        }
    }

    public Dimension getMinimumSize() {
        if (fixedSize != null) {
            return fixedSize;
        } else {
            return super.getMinimumSize();
        }
    }

    final Dimension getBasePreferredSize() {
        return super.getPreferredSize();
    }

    final Dimension getBaseMinimumSize() {
        return super.getMinimumSize();
    }
}

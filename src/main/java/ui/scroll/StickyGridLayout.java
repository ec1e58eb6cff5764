/*
 * GridBagLayout for StickyHeaderPanel that rewrites the header and footer fixedSize before
 * delegating to GridBagLayout and clears it afterwards, so the grid sees the sizes it needs while
 * the panels report their own sizes outside layout.
 */
package ui.scroll;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;

final class StickyGridLayout extends GridBagLayout {
    final StickyHeaderPanel owner;

    StickyGridLayout(StickyHeaderPanel owner) {
        this.owner = owner;
    }

    /**
     * Size-fixed panels shrink to 0x0 in the grid and a non-fixed footer takes the header's
     * preferred size for the pass; afterwards both panels get their own preferred size and
     * updatePanelBounds moves them into the view.
     */
    public void layoutContainer(Container container) {
        if (owner.header != null && owner.header.isSizeFixed()) {
            owner.header.fixedSize = new Dimension(0, 0);
        }
        if (owner.footer != null && owner.footer.isSizeFixed()) {
            owner.footer.fixedSize = new Dimension(0, 0);
        }
        if (owner.header != null) {
            owner.header.setSize(owner.header.getPreferredSize());
        }
        if (owner.footer != null) {
            owner.footer.setSize(owner.footer.getPreferredSize());
            if (!owner.footer.isSizeFixed() && owner.header != null) {
                // Set after footer.setSize, so only the grid pass sees the header's size; the
                // reset below restores the footer's own size.
                owner.footer.fixedSize = owner.header.getPreferredSize();
            }
        }
        super.layoutContainer(container);
        if (owner.header != null) {
            owner.header.fixedSize = null;
            owner.header.setSize(owner.header.getPreferredSize());
        }
        if (owner.footer != null) {
            owner.footer.fixedSize = null;
            owner.footer.setSize(owner.footer.getPreferredSize());
        }
        owner.updatePanelBounds();
    }

    /**
     * Applies the same temporary sizes as layoutContainer, so the reported size matches what a
     * layout pass would use.
     */
    public Dimension preferredLayoutSize(Container container) {
        if (owner.header != null && owner.header.isSizeFixed()) {
            owner.header.fixedSize = new Dimension(0, 0);
        }
        if (owner.footer != null && owner.footer.isSizeFixed()) {
            owner.footer.fixedSize = new Dimension(0, 0);
        }
        if (owner.footer != null && !owner.footer.isSizeFixed() && owner.header != null) {
            owner.footer.fixedSize = owner.header.getPreferredSize();
        }
        Dimension dimension = super.preferredLayoutSize(container);
        if (owner.header != null) {
            owner.header.fixedSize = null;
        }
        if (owner.footer != null) {
            owner.footer.fixedSize = null;
        }
        return dimension;
    }
}

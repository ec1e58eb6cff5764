/*
 * Scrollable container that keeps a header panel pinned to the top and a footer panel pinned to
 * the bottom of the visible viewport area. attach records the scroll pane, wraps each panel in a
 * PanelSizeProxy and adds panels and proxies to the grid. StickyGridLayout lays them out, and both
 * it and ViewportScrollListener call updatePanelBounds, which moves the panels to the current view
 * rectangle and hides any panel that overlaps a rectangle from the ObstructionProvider.
 */
package ui.scroll;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

import app.ui3.GridBagBuilder;

public class StickyHeaderPanel extends ScrollPanel {
    /**
     * Package-visible so StickyGridLayout can read them and set their fixedSize; null when attach
     * was given null.
     */
    FixedSizePanel header;
    FixedSizePanel footer;
    private Component headerProxy;
    private Component footerProxy;
    private JScrollPane scrollPane;
    private final ObstructionProvider provider;

    public StickyHeaderPanel(ObstructionProvider newProvider) {
        // Goes through super because the overriding setLayout ignores its argument.
        super.setLayout(new StickyGridLayout(this));
        provider = newProvider;
    }

    public void repaintPanels() {
        if (header != null) {
            header.repaint();
        }
        if (footer != null) {
            footer.repaint();
        }
    }

    /**
     * With a footer attached, the panel stretches to the viewport height when its preferred height
     * is smaller, so the footer sits at the viewport bottom instead of right below short content;
     * e.g. a preferred height of 300 in a 500-high view returns true.
     */
    public boolean getScrollableTracksViewportHeight() {
        if (scrollPane != null && footer != null) {
            Dimension preferredSize = getPreferredSize();
            Dimension size = scrollPane.getViewport().getViewRect().getSize();
            if (preferredSize.height < size.height) {
                return true;
            }
        }
        return false;
    }

    /** @deprecated */
    public void setLayout(LayoutManager manager) {
    }

    /** @deprecated */
    public LayoutManager getLayout() {
        return super.getLayout();
    }

    /**
     * The cast holds because the constructor installs StickyGridLayout and setLayout does nothing.
     */
    public GridBagLayout getGridBagLayout() {
        return (GridBagLayout) super.getLayout();
    }

    /**
     * Either panel may be null; its proxy is then null too, and layoutPanels skips both.
     */
    public void attach(JScrollPane newScrollPane, FixedSizePanel newHeader, FixedSizePanel newFooter) {
        this.scrollPane = newScrollPane;
        newScrollPane.getVerticalScrollBar().addAdjustmentListener(new ViewportScrollListener(this));
        if (newHeader != null) {
            this.header = newHeader;
            this.headerProxy = new PanelSizeProxy(newHeader);
        } else {
            this.header = null;
            this.headerProxy = null;
        }
        if (newFooter!= null) {
            this.footer = newFooter;
            this.footerProxy = new PanelSizeProxy(newFooter);
        } else {
            this.footer = null;
            this.footerProxy = null;
        }
        if (this.header != null) {
            this.header.putClientProperty("OpaqueNotChange", Boolean.TRUE);
        }
        if (this.footer != null) {
            this.footer.putClientProperty("OpaqueNotChange", Boolean.TRUE);
        }
        layoutPanels();
    }

    /**
     * Constraints are registered before the components are added; header and footer get x weight
     * 1.0, and the proxies get constraints built after the builder's insets and x weight are set
     * to zero.
     */
    public final void layoutPanels() {
        GridBagLayout layout = getGridBagLayout();
        GridBagBuilder builder = new GridBagBuilder();
        builder.setWeightX(1.0);
        if (this.header != null) {
            layout.setConstraints(this.header, builder.getConstraints());
        }
        if (this.footer != null) {
            layout.setConstraints(this.footer, builder.getConstraints());
        }
        builder.insets.setAll(0);
        builder.setWeightX(0.0);
        builder.setGridWidthRemainder();
        if (this.header != null) {
            layout.setConstraints(this.headerProxy, builder.getConstraints());
        }
        if (this.footer != null) {
            layout.setConstraints(this.footerProxy, builder.getConstraints());
        }
        // Index 0 is the top of Swing's z-order, so inserting the panels at the front paints them
        // over the scrolled content, ahead of their proxies; the footer proxy is appended last.
        int index = 0;
        if (this.header != null) {
            add(this.header, index++);
        }
        if (this.footer != null) {
            add(this.footer, index++);
        }
        if (this.header != null) {
            add(this.headerProxy, index++);
        }
        if (this.footer != null) {
            add(this.footerProxy);
        }
    }

    /**
     * Clamps the header top to the larger of the view top and the top inset, and the footer bottom
     * to the smaller of the view bottom and the height minus the bottom inset; e.g. with zero
     * insets, height 1000 and a view at y 200 with height 300, the header lands at y 200 and a
     * 40-high footer at y 460.
     */
    final void updatePanelBounds() {
        // Without an attached scroll pane there is no view rectangle to follow.
        if (scrollPane == null) {
            return;
        }
        // Fetched before the panels move, but the overlap test below uses their new bounds; null
        // or empty leaves both panels visible.
        Rectangle[] rectangles = provider.getObstructions(this);
        Insets insets = getInsets();
        Rectangle viewRect = scrollPane.getViewport().getViewRect();
        int width = getWidth() - insets.left - insets.right;
        int left = insets.left;
        int top;
        if (viewRect.y > insets.top) {
            top = viewRect.y;
        } else {
            top = insets.top;
        }
        int bottom;
        if (viewRect.y + viewRect.height < getHeight() - insets.bottom) {
            bottom = viewRect.y + viewRect.height;
        } else {
            bottom = getHeight() - insets.bottom;
        }
        if (header != null) {
            header.setBounds(left, top, width, header.getHeight());
        }
        if (footer != null) {
            footer.setBounds(left, bottom - footer.getHeight(), width, footer.getHeight());
        }
        boolean hideHeader = false;
        boolean hideFooter = false;
        if (rectangles != null && rectangles.length > 0) {
            for (Rectangle rectangle : rectangles) {
                if (header != null && rectangle.intersects(header.getBounds())) {
                    hideHeader = true;
                }
                if (footer != null && rectangle.intersects(footer.getBounds())) {
                    hideFooter = true;
                }
            }
        }
        if (header != null) {
            header.setVisible(!hideHeader);
        }
        if (footer != null) {
            footer.setVisible(!hideFooter);
        }
    }
}

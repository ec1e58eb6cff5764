/*
 * Panel meant as a JScrollPane view: by default it stretches to the viewport width but not its
 * height, scrolls 10 pixels per arrow step and one visible height per page step.
 */
package ui.scroll;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

public class ScrollPanel extends JPanel implements Scrollable {
    /**
     * False lets the panel grow taller than the viewport, so vertical scrolling can happen.
     */
    private boolean tracksViewportHeight = false;
    private boolean tracksViewportWidth = true;
    private int unitIncrement = 10;

    public ScrollPanel() {}

    public ScrollPanel(LayoutManager layout) {
        super(layout);
    }

    public static ScrollPanel create() {
        ScrollPanel panel = new ScrollPanel();
        // Both factories switch to the larger 30-pixel unit step; the plain constructors keep 10.
        panel.withLargeUnitIncrement();
        return panel;
    }

    public static ScrollPanel create(LayoutManager layout) {
        ScrollPanel panel = new ScrollPanel(layout);
        panel.withLargeUnitIncrement();
        return panel;
    }

    public ScrollPanel withLargeUnitIncrement() {
        this.unitIncrement = 30;
        return this;
    }

    public void setTracksViewportHeight(boolean tracksViewportHeight) {
        this.tracksViewportHeight = tracksViewportHeight;
    }

    public void setTracksViewportWidth(boolean tracksViewportWidth) {
        this.tracksViewportWidth = tracksViewportWidth;
    }

    public Dimension getPreferredScrollableViewportSize() {
        return null;
    }

    public int getScrollableUnitIncrement(Rectangle rectangle, int orientation, int direction) {
        return unitIncrement;
    }

    public int getScrollableBlockIncrement(Rectangle rectangle, int orientation, int direction) {
        // A page step scrolls by the full visible height passed in, regardless of orientation, so
        // horizontal paging also uses the height.
        return rectangle.height;
    }

    public boolean getScrollableTracksViewportHeight() {
        return this.tracksViewportHeight;
    }

    public boolean getScrollableTracksViewportWidth() {
        return this.tracksViewportWidth;
    }
}

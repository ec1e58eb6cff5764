/*
 * Content panel for a scroll pane that follows the viewport's width, so it never scrolls sideways,
 * but not its height. Scrolling moves 10 pixels per unit.
 */
package app.product.select;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

class ScrollableProductPanel extends JPanel implements Scrollable {
	final ProductSelectPage owner;
	ScrollableProductPanel(ProductSelectPage owner) {
		super();
		this.owner = owner;
	}

	public Dimension getPreferredScrollableViewportSize() {
		return null;
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// A block scroll moves one visible height, or 10 pixels when no rectangle is given.
		return visibleRect != null ? visibleRect.height : 10;
	}

	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 10;
	}
}

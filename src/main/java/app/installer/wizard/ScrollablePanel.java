/*
 * Content panel for PageHolder that always matches the viewport width, so nothing scrolls
 * horizontally. It tracks the viewport height only while height scrolling is off, so only pages
 * that allow it scroll vertically.
 */
package app.installer.wizard;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

class ScrollablePanel extends JPanel implements Scrollable {
	private boolean heightScrollable = true;
	final PageHolder holder;

	ScrollablePanel(PageHolder holder) {
		this.holder = holder;
	}

	public void setHeightScrollable(boolean heightScrollable) {
		this.heightScrollable = heightScrollable;
	}

	public Dimension getPreferredScrollableViewportSize() {
		return null;
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		if (visibleRect != null) {
			// One block step scrolls one visible height, or 10 pixels when no rectangle is given.
			return visibleRect.height;
		}
		return 10;
	}

	public boolean getScrollableTracksViewportHeight() {
		return !this.heightScrollable;
	}

	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	public int getScrollableUnitIncrement(Rectangle visibleRect,
			int orientation, int direction) {
		return 10;
	}

}

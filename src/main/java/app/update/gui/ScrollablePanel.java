/*
 * Panel for use in a scroll pane: its width follows the viewport while its height may exceed it,
 * so only vertical scrolling occurs.
 */
package app.update.gui;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

public class ScrollablePanel extends JPanel implements Scrollable {

	public Dimension getPreferredScrollableViewportSize() {
		return null;
	}

	/**
	 * A page scroll moves by the visible height, or by 10 pixels when no visible rectangle is
	 * given; a line scroll always moves 10.
	 */
	public int getScrollableBlockIncrement(Rectangle reang1, int i, int j) {
		if (reang1 != null) {
			return reang1.height;
		} else {
			return 10;
		}
	}

	public boolean getScrollableTracksViewportHeight() {
		return false;
	}

	public boolean getScrollableTracksViewportWidth() {
		return true;
	}

	public int getScrollableUnitIncrement(Rectangle reang1, int i, int j) {
		return 10;
	}
}

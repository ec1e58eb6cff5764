/*
 * A FlowLayout whose minimum and preferred sizes account for wrapping: components fill rows up to
 * the container's current width, and the reported height covers every row. When a layout pass
 * finds that the preferred size has changed, it validates the whole window root instead, so
 * ancestors can grant the new height before the components are placed.
 */
package ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class WrappingFlowLayout extends FlowLayout {
	private Dimension cachedSize;
	private boolean reserveScrollbar = false;

	public WrappingFlowLayout() {
		super();
	}

	public WrappingFlowLayout(int align) {
		super(align);
	}

	public WrappingFlowLayout(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}

	/**
	 * If set to true, the layout will reserve some space for a possible scrollbar.
	 * It uses the look and feel's scrollbar width, or 20 pixels if that is unknown.
	 * The scrollbar width will be subtracted from the total width.
	 */
	public void setReserveScrollbar(boolean reserveScrollbar) {
		this.reserveScrollbar = reserveScrollbar;
	}

	/**
	 * Set only while the root is being validated, so the nested layoutContainer call this triggers
	 * lays out directly instead of validating again.
	 */
	private boolean validating = false;

	@Override
	public void layoutContainer(Container container) {
		if (validating) {
			super.layoutContainer(container);
			return;
		}

		Dimension size = preferredLayoutSize(container);
		// The first pass always takes the else branch because cachedSize starts null; when there
		// is no root, that pass only records the size.
		if (size.equals(cachedSize)) {
			super.layoutContainer(container);
		} else {
			cachedSize = size;
			Container rootOfToolBar = (Container) SwingUtilities.getRoot(container);
			if (rootOfToolBar != null) {
				validating = true;
				try {
					rootOfToolBar.validate();
				} finally {
					validating = false;
				}
			}
		}
	}

	@Override
	public Dimension minimumLayoutSize(Container target) {
		return computeSize(target, false);
	}

	@Override
	public Dimension preferredLayoutSize(Container target) {
		return computeSize(target, true);
	}

	private void addRow(Dimension dim, int rowWidth, int rowHeight) {
		dim.width = Math.max(dim.width, rowWidth);

		// The vertical gap goes only between rows, never above the first.
		if (dim.height > 0) {
			dim.height += getVgap();
		}

		dim.height += rowHeight;
	}

	private Dimension computeSize(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			int targetWidth = target.getSize().width;
			if (targetWidth == 0) {
				// An unsized container is treated as unbounded, so every visible component lands
				// on one row.
				targetWidth = Integer.MAX_VALUE;
			} else if (reserveScrollbar) {
				// fall back to 20 pixels if the look and feel does not provide a width
				Object sbWidth = UIManager.get("ScrollBar.width");
				if (sbWidth instanceof Integer) {
					targetWidth -= (Integer) sbWidth;
				} else {
					targetWidth -= 20;
				}
			}

			int hgap = getHgap();
			int vgap = getVgap();
			Insets insets = target.getInsets();
			int maxWidth = targetWidth - (insets.left + insets.right + hgap * 2);
			Dimension dim = new Dimension(0, 0);
			int rowWidth = 0;
			int rowHeight = 0;

			int nmembers = target.getComponentCount();

			for (int i = 0; i < nmembers; i++) {
				Component m = target.getComponent(i);

				if (m.isVisible()) {
					Dimension d = preferred ? m.getPreferredSize() : m.getMinimumSize();

					// The test leaves out the gap the component would add. Example: hgap 5, no
					// insets, width 100 and three 40-pixel components: maxWidth is 90, the first
					// two make a row of 85, and the third starts a second row; the width becomes
					// 85 + 10 - 6 = 89.
					if (rowWidth + d.width > maxWidth) {
						addRow(dim, rowWidth, rowHeight);
						rowWidth = 0;
						rowHeight = 0;
					}

					if (rowWidth != 0) {
						rowWidth += hgap;
					}

					rowWidth += d.width;
					rowHeight = Math.max(rowHeight, d.height);
				}
			}

			addRow(dim, rowWidth, rowHeight);

			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;

			dim.width -= (hgap + 1);

			return dim;
		}
	}

}

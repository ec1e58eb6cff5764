/*
 * Supplies rectangles that, when they overlap the sticky header or footer, make StickyHeaderPanel
 * hide that panel.
 */
package ui.scroll;

import java.awt.Rectangle;

public interface ObstructionProvider {
    Rectangle[] getObstructions(StickyHeaderPanel panel);
}

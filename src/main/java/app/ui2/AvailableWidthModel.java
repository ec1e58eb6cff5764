/*
 * Reports the width left for text inside an icon-and-text block. The width is recomputed on every
 * call and is never reported as fixed.
 */
package app.ui2;

import java.awt.Insets;

import app.richtext.WidthProvider;

class AvailableWidthModel implements WidthProvider {
    final IconTextBlock owner;

    AvailableWidthModel(final IconTextBlock owner) {
        this.owner = owner;
    }

    @Override
    public int getWidthValue() {
        final int result;
        final int w = owner.getWidth();
        final Insets insets = owner.getInsets();
        if (null == insets) {
            result = w;
        } else {
            result = w - (insets.left + insets.right);
        }

        // Example: a width of 200, insets of 5 and 5 and an icon container of 30 give 160. The
        // result goes negative if the icon container is wider than the inner area.
        return result - owner.iconContainer.getWidth();
    }

    @Override
    public boolean isWidthFixed() {
        return false;
    }
}

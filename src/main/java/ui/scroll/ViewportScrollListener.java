/*
 * Moves the sticky header and footer back into the visible area every time the vertical scroll bar
 * value changes.
 */
package ui.scroll;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ViewportScrollListener implements AdjustmentListener {
    final StickyHeaderPanel owner;

    ViewportScrollListener(StickyHeaderPanel owner) {
        this.owner = owner;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        owner.updatePanelBounds();
    }
}

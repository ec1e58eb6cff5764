package app.filechooser;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Reset focus to the file view when scrolling due to block scrolls, etc...
 */

 class ScrollbarListener implements AdjustmentListener {
    final FileListView listView;

    ScrollbarListener(FileListView listView) {
        this.listView = listView;
    }

    public void adjustmentValueChanged(AdjustmentEvent ev) {
        // If the panel holds focus after a scroll, focus goes back to the list.
        if (listView.browserPanel.isFocusOwner())
            listView.getFocusComponent().requestFocus();
    }
};

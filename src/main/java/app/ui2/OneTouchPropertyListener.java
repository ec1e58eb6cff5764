/*
 * Re-runs the split pane's listener setup whenever its one-touch-expandable flag or its UI
 * delegate changes, since either change can give it a new divider or new arrow buttons.
 */
package app.ui2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OneTouchPropertyListener implements PropertyChangeListener {
    final OneTouchSplitPane owner;

    OneTouchPropertyListener(final OneTouchSplitPane owner) {
        this.owner = owner;
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if ("oneTouchExpandable".equals(evt.getPropertyName()) || "UI".equals(evt.getPropertyName())) {
            owner.installListeners();
        }
    }
}

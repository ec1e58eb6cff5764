/*
 * Installed by the clickable label. Every mouse click, whatever the button, builds one
 * ACTION_PERFORMED event with the label as source and a null command, and passes it to each
 * listener in the label's set in iteration order.
 */
package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickableLabelMouseListener extends MouseAdapter {
    final ClickableLabel owner;

    ClickableLabelMouseListener(final ClickableLabel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);

        final ActionEvent event = new ActionEvent(
            owner, ActionEvent.ACTION_PERFORMED, null);

        for (final ActionListener l : owner.listeners) {
            l.actionPerformed(event);
        }
    }
}

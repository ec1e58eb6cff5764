package app.ui.field;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for actions and delegates to the owner panel's
 * {@code onRemove} method for handling button clicks.
 */
class RemoveActionListener implements ActionListener {

    final RemovableField owner;

    RemoveActionListener(RemovableField owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Every action is forwarded. onRemove does nothing unless overridden.
        owner.onRemove();
    }
}

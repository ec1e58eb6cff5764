/*
 * Hides the owner's installer notice on every item event from the version combo box, whether a
 * selection or a deselection.
 */
package p.pathpicker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboItemListener implements ItemListener {
    final VisualStudioPathInput owner;

    ComboItemListener(VisualStudioPathInput owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.hideInstaller();
    }
}

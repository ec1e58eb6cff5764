/*
 * Sets the update button's text from item events: "Update" only when the event comes from the
 * build radio while it is visible, and "Upgrade" for any other source.
 */
package app.update.ui;

import java.awt.event.ItemEvent;

import javax.swing.AbstractButton;

class ButtonLabelUpdater extends SelectionItemListener {

    final UpdatePanel panel;
    
    ButtonLabelUpdater(UpdatePanel panel, AbstractButton button) {
        super(button);
        this.panel = panel;
    }

    @Override
    protected void onItemChanged(ItemEvent e) {
        if (e.getSource() == panel.buildRadio && panel.buildRadio.isVisible()) {
            panel.updateButton.setText("Update");
        }
        else {
            panel.updateButton.setText("Upgrade");
        }
    }
    
}

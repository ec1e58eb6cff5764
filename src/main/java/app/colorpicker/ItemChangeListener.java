package app.colorpicker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Updates the fill mode when an item state changes.
 */
class ItemChangeListener implements ItemListener {
    final GradientSettingsPanel owner;
    ItemChangeListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void itemStateChanged(ItemEvent e) {
        // Item listeners get both SELECTED and DESELECTED events, so one switch within a group can
        // call this twice.
        owner.updateFillMode();
    }
}

package app.colorpicker;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Repaints the preview when an item state changes.
 */
class ItemStateRefreshListener implements ItemListener {
    final GradientSettingsPanel owner;
    ItemStateRefreshListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void itemStateChanged(ItemEvent e) {
        // Runs on both select and deselect events.
        owner.repaintPreview();
    }
}

package app.colorpicker;

import java.awt.Color;

/**
 * Relays color selection events to the owning panel and its property change listeners.
 */
class ColorSelectionRelay implements ListColorListener {
    final GradientSettingsPanel owner;
    ColorSelectionRelay(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void colorPreviewed(Color color) {
        owner.solidColorButton.setColor(color);
        owner.previewCanvas.repaint();
        // A preview both updates the visible controls and notifies listeners; confirmation only
        // notifies.
        owner.firePropertyChange("2SlDfClr", null, color);
    }
    public void colorConfirmed(Color color) {
        // Uses a different property name from the preview event, so listeners can tell the two
        // apart.
        owner.firePropertyChange("0CfSlDfClr", null, color);
    }
}

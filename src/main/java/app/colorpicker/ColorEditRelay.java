/*
 * Relays swatch-editing callbacks to a gradient settings panel. A selection change updates its
 * solid color button and repaints its preview. Edits, resets and acceptances are turned into
 * property change events carrying the color.
 */
package app.colorpicker;

import java.awt.Color;

/**
 * Forwards color-swatch editing events to the owning panel and its property change listeners.
 */
class ColorEditRelay implements ColorSelectionListener2 {
    final GradientSettingsPanel owner;
    ColorEditRelay(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void selectionChanged(Color oldColor, Color newColor) {
        owner.solidColorButton.setColor(newColor);
        owner.previewCanvas.repaint();
    }
    public void colorChanged(Color color) {
        // The old value is passed as null, so Swing fires the event even when the new color equals
        // the previous one.
        owner.firePropertyChange("3SlCuClr", null, color);
    }
    public void colorReset(Color color) {
        owner.firePropertyChange("3SlCuClr", null, color);
    }
    public void colorAccepted(Color color) {
        owner.firePropertyChange("1CfSlCuClr", null, color);
    }
}

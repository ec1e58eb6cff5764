package app.colorpicker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events to the owner's solid-color handler.
 */
class TertiaryPropertyListener implements PropertyChangeListener {
    final GradientSettingsPanel owner;
    TertiaryPropertyListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void propertyChange(PropertyChangeEvent evt) {
        // Passes the whole event on, so the owner reads the new value from it.
        owner.onSolidColorChanged(evt);
    }
}

package app.colorpicker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property change events to the owner's primary-color handler.
 */
class PrimaryPropertyListener implements PropertyChangeListener {
    final GradientSettingsPanel owner;
    PrimaryPropertyListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void propertyChange(PropertyChangeEvent evt) {
        // Passes the whole event on, so the owner reads the new value from it.
        owner.onColor1Changed(evt);
    }
}

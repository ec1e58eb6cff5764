package app.colorpicker;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Synchronizes the transparency controls when the observed value changes.
 */
class ChangeRefreshListener implements ChangeListener {
    final GradientSettingsPanel owner;
    ChangeRefreshListener(GradientSettingsPanel owner) {
        // The event is not inspected; any change triggers a full resync of the transparency
        // controls.
        this.owner = owner;
    }
    public void stateChanged(ChangeEvent evt) {
        owner.syncTransparencyControls();
    }
}

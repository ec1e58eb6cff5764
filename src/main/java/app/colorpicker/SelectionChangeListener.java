/*
 * Forwards every themes-list selection event to the owning panel. This includes the intermediate
 * events sent while a selection is still adjusting, because getValueIsAdjusting is not checked.
 */
package app.colorpicker;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Reacts to selection changes in the themes list.
 */
class SelectionChangeListener implements ListSelectionListener {
    final GradientSettingsPanel owner;
    SelectionChangeListener(GradientSettingsPanel owner) {
        this.owner = owner;
    }
    public void valueChanged(ListSelectionEvent e) {
        owner.onThemeSelectionChanged();
    }
}

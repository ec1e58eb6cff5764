package app.colorpicker;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Applies transparency text edits when the field loses focus.
 */
class FocusLostCommitter extends FocusAdapter {
    final GradientSettingsPanel owner;
    FocusLostCommitter(GradientSettingsPanel owner) {
        super();
        this.owner = owner;
    }
    public void focusLost(FocusEvent e) {
        // Commits typed transparency without requiring Enter.
        owner.applyTransparencyText();
    }
}

/*
 * Keeps the panel's inputs in step with the protocol combo box. On each item event it enables only
 * the file field and browse button for "File", only the URL field and its prefix label for "HTTP",
 * and neither group for anything else.
 */
package app.preconfig;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ProtocolChangeListener
 */
class ProtocolChangeListener implements ItemListener {
    /** the PreConfigPanel we are attached to */
    final PreConfigPanel owner;

    /**
     * Make one
     */
    ProtocolChangeListener(PreConfigPanel owner) {
        super();
        this.owner = owner;
    }

    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    public void itemStateChanged(ItemEvent e) {
        // The box is read rather than the event, so the deselect and select events of one change
        // both settle on the same state.
        String type = (String) this.owner.protocolBox.getSelectedItem();
        if ("File".equals(type)) {
            this.owner.setFileControlsEnabled(true);
            this.owner.setUrlControlsEnabled(false);
        } else if ("HTTP".equals(type)) {
            this.owner.setFileControlsEnabled(false);
            this.owner.setUrlControlsEnabled(true);
        } else {
            // "None" lands here, and so does any other selection.
            this.owner.setFileControlsEnabled(false);
            this.owner.setUrlControlsEnabled(false);
        }
    }
}

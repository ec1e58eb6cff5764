package app.colorpicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Handles left clicks on the color text while the panel is enabled.
 */
class TextClickListener extends MouseAdapter {
    final ColorFieldPanel owner;
    TextClickListener(ColorFieldPanel owner) {
        super();
        this.owner = owner;
    }
    public void mouseClicked(MouseEvent evt) {
        // Same rule as the preview: a left click while the panel is enabled.
        if (SwingUtilities.isLeftMouseButton(evt) && owner.isEnabled()) {
            owner.onChooseClicked();
        }
    }
}

package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label whose painting is delegated entirely to the owner's preview painter.
 */
class OverlayLabel extends JLabel {
    final GradientSettingsPanel owner;
    OverlayLabel(GradientSettingsPanel owner) {
        super();
        this.owner = owner;
    }
    public void paint(Graphics g) {
        // super.paint is never called, so the label's own text, icon and border are not drawn.
        owner.paintPreview(g);
    }
}

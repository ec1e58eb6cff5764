package app.colorpicker;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * The preview swatch label that paints the current color specification.
 */
class PaintPreviewLabel extends JLabel {
    final ColorFieldPanel owner;
    PaintPreviewLabel(ColorFieldPanel owner) {
        super();
        this.owner = owner;
    }
    public void paint(Graphics graphics) {
        // The label paints first, so the preview box is drawn over its own output.
        super.paint(graphics);
        owner.paintPreview(graphics);
    }
}

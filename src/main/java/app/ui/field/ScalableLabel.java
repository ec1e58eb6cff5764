package app.ui.field;

import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A label component that supports scaling with its parent panel.
 * <p>
 * This label adjusts its preferred size based on the scale factor of its
 * parent {@link ScalableLabelPanel}.
 * </p>
 */
class ScalableLabel extends JLabel {

    final ScalableLabelPanel owner;

    ScalableLabel(ScalableLabelPanel owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        // Adds 3 pixels per scale unit of width. At scale 2.0, a 100-pixel label asks for 106.
        dim.width = (int)(dim.width + 3.0 * owner.scale);

        return dim;
    }
}

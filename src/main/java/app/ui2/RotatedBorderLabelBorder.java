/*
 * A scaled border wrapper that reads its scale factor from the owning label each time a border is
 * painted.
 */
package app.ui2;

import javax.swing.border.Border;

class RotatedBorderLabelBorder extends RotatedBorder {
    final RotatableBorderLabel owner;

    RotatedBorderLabelBorder(final RotatableBorderLabel owner, final Border wrapped) {
        super(wrapped);
        this.owner = owner;
    }

    @Override
    protected double getScale() {
        return owner.getScale();
    }
}

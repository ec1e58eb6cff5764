/*
 * A scaled label delegate whose scale factor is read from the owning label on each use.
 */
package app.ui2;

class OwnerScaledLabelUI extends ScalableLabelUI {
    final RotatableBorderLabel owner;

    OwnerScaledLabelUI(final RotatableBorderLabel owner) {
        this.owner = owner;
    }

    @Override
    protected double getScale() {
        return owner.getScale();
    }
}

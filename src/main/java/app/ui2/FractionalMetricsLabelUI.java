/*
 * A rotated label delegate whose scale factor is read from the owning label whenever it is needed.
 */
package app.ui2;

class FractionalMetricsLabelUI extends RotatableLabelUI {
	final FractionalMetricsOffLabel owner;

	FractionalMetricsLabelUI(final FractionalMetricsOffLabel owner, boolean vertical) {
		super(vertical);
		this.owner = owner;
	}

	@Override
	protected double getScale() {
		return owner.getScale();
	}
}

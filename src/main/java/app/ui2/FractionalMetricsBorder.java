/*
 * A scaled border wrapper that reads its scale factor from the owning label each time it paints.
 */
package app.ui2;

import javax.swing.border.Border;

class FractionalMetricsBorder extends RotatedBorder {
	final FractionalMetricsOffLabel owner;

	FractionalMetricsBorder(final FractionalMetricsOffLabel owner, final Border wrapped) {
		super(wrapped);
		this.owner = owner;
	}

	@Override
	protected double getScale() {
		return owner.getScale();
	}
}

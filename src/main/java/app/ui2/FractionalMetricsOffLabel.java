/*
 * A rotatable label that paints with fractional font metrics turned off. It installs its own
 * rotated delegate and its own scaled border wrapper, and both read their scale from this label.
 */
package app.ui2;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.border.Border;

public class FractionalMetricsOffLabel extends RotatableLabel {
	public FractionalMetricsOffLabel() {
		super();
	}

	public FractionalMetricsOffLabel(boolean vertical) {
		super(vertical);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Without Graphics2D no rendering hint can be set, so painting falls back to the plain
		// path.
		if (!(g instanceof Graphics2D)) {
			paintSuperComponent(g);
			return;
		}

		paintWithoutFractionalMetrics((Graphics2D) g);
	}

	private void paintWithoutFractionalMetrics(final Graphics2D g) {

		// The previous hint is restored in finally, so the shared Graphics keeps its setting for
		// later painting even if painting throws.
		Object oldValue = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS);
		g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		try {
			paintSuperComponent(g);
		} finally {
			g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, oldValue);
		}
	}

	private void paintSuperComponent(final Graphics g) {
		super.paintComponent(g);
	}

	@Override
	public void updateUI() {
		// The vertical field is still false when the JLabel constructor calls this method.
		// RotatableLabel calls it again after setting the field, but only when the field is true.
		setUI(new FractionalMetricsLabelUI(this, vertical));
	}

	protected double getScale() { return 1.0; }

	@Override
	public void setBorder(final Border value) {
		final Border target;
		// A null border is passed through unwrapped, which removes the border.
		if (null == value) {
			target = value;
		} else {
			target = wrapBorder(value);
		}

		super.setBorder(target);
	}

	private RotatedBorder wrapBorder(final Border value) {
		return new FractionalMetricsBorder(this, value);
	}
}

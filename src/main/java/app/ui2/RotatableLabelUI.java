/*
 * A label delegate that lays out the icon and text in an upright frame with width and height
 * swapped. It then draws them through a transform that scales them and turns them a quarter turn,
 * clockwise when vertical and anticlockwise otherwise. The preferred size is the plain size
 * swapped and multiplied by getScale, which subclasses override. The layout rectangles are static,
 * shared by all instances and overwritten on each paint.
 */
package app.ui2;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

public class RotatableLabelUI extends BasicLabelUI {
	private boolean vertical;

	public RotatableLabelUI(boolean vertical) {
		this.vertical = vertical;
	}

	@Override
	public Dimension getPreferredSize(JComponent a) {
		Dimension superPreferredSize = super.getPreferredSize(a);
		// Swapping gives the turned footprint: a label that would be 80x20 asks for 20x80, or
		// 30x120 at scale 1.5.
		return scaleDimension(new Dimension(superPreferredSize.height, superPreferredSize.width));
	}

	private Dimension scaleDimension(final Dimension value) {
		if (null == value || !isScaled()) {
			return value;
		}
		final Dimension result = new Dimension();
		result.setSize(scaleValue(value.getWidth()), scaleValue(value.getHeight()));
		return result;
	}

	private double scaleValue(final double value) {
		if (!isScaled()) {
			return value;
		}

		return value * getScale();
	}

	private boolean isScaled() {
		// The exact comparison with 1.0 lets the unscaled case skip all the arithmetic.
		return getScale() != 1.0;
	}

	private static Rectangle iconBounds = new Rectangle();
	private static Rectangle textBounds = new Rectangle();
	private static Rectangle viewBounds = new Rectangle();
	private static Insets viewInsets = new Insets(0, 0, 0, 0);

	protected double getScale() { return 1.0; }

	@Override
	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel)c;
		String text = label.getText();
		Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();

		if ((icon == null) && (text == null)) {
			return;
		}

		FontMetrics fm = SwingHelpers.fontMetrics(g);
		// getInsets fills the Insets object passed to it and returns it, so no new object is made
		// on each paint.
		viewInsets = c.getInsets(viewInsets);

		viewBounds.x = viewInsets.left;
		viewBounds.y = viewInsets.top;

		// Use inverted height & width
		double height = unscaleValue(c.getWidth());
		double width = unscaleValue(c.getHeight());

		// Insets are taken off the swapped axes, so the left and right insets reduce the layout
		// height. Example: a component 30 wide and 100 tall, at scale 1 with insets of 2 all
		// round, gives a layout area 96 wide and 26 high.
		viewBounds.height = (int) (height - (viewInsets.left + viewInsets.right));
		viewBounds.width = (int) (width - (viewInsets.top + viewInsets.bottom));

		// These rectangles are cleared because they still hold the last paint's results, and
		// layoutCL writes into them in place.
		iconBounds.x = iconBounds.y = iconBounds.width = iconBounds.height = 0;
		textBounds.x = textBounds.y = textBounds.width = textBounds.height = 0;
		String clippedText = layoutCL(label, fm, text, icon, viewBounds, iconBounds, textBounds);

		Graphics2D g2d = (Graphics2D)g;
		AffineTransform oldTransform = g2d.getTransform();

		double scale = getScale();
		// The order matters: scale, then rotate about the origin, then translate so the turned
		// content lands back inside the component. A clockwise turn pushes the content left of the
		// origin, so it is shifted by -height; an anticlockwise turn pushes it above, so it is
		// shifted by -width.
		g2d.scale(scale, scale);
		if (vertical) {
			g2d.rotate(Math.PI / 2);
			g2d.translate(0.0, -height);
		} else {
			g2d.rotate(-Math.PI / 2);
			g2d.translate(-width, 0.0);
		}

		// Paint icon and text
		if (icon != null) {
			icon.paintIcon(c, g, iconBounds.x, iconBounds.y);
		}

		if (text != null) {
			int textX = textBounds.x;
			// layoutCL gives the top of the text box, but text is drawn on its baseline, one
			// ascent lower.
			int textY = textBounds.y + fm.getAscent();

			if (label.isEnabled()) {
				paintEnabledText(label, g, clippedText, textX, textY);
			} else {
				paintDisabledText(label, g, clippedText, textX, textY);
			}
		}

		// Return to unrotated graphics context and reset tranform
		// to original state.
		g2d.setTransform(oldTransform);
	}

	/**
	 * Converts a device size to layout units. Example: scale 2 and a width of 60 pixels give 30.
	 */
	private double unscaleValue(final double scaledValue) {
		if (!isScaled()) {
			return scaledValue;
		}

		return scaledValue / getScale();
	}
}

package app.ui2;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import app.richtext.WrappingLabel;

// A label that can be painted rotated and scaled.
//
public class ScalablePanel extends WrappingLabel {
	// General orientation.
	//
	private Rotation orientation = Rotation.Normal;
	
	// Set inside paint() only.
	//
	boolean inPaint;
	
	// Handles resize events.
	//
	private ScaleHandle handle;

	public void setOrientation (Rotation value) {
		orientation = value;
	}

	public Rotation getOrientation() {
		return orientation;
	}

	private void setHandle (ScaleHandle handler) {
		handle = handler;
	}

	private ScaleHandle getHandle() {
		return handle;
	}

	// Sets the scale model; installs a handle for it, replacing any
	// previous one.
	//
	public void setModel (ScaleModel model) {
		ScaleModel old = getModel();
		// Setting the same model again does nothing. The old handle is detached before the new one
		// is added, so at most one handle is a child.
		if (old != model) {
			if (old != null) {
				getHandle().detach();
				// And remove the real reference.
				setHandle(null);
			}
			if (model != null) {
				setHandle (new ScaleHandle (this, model));
			}
		}
	}

	public ScaleModel getModel() {
		ScaleModel result = null;
		ScaleHandle handler = getHandle();
		if (handler != null) {
			result = handler.getModel();
		}
		return result;
	}

	// Retain the handle position when resizing.
	//
	@Override
	public void setBounds (int x, int y, int width, int height) {
		super.setBounds (x, y, width, height);
		ScaleHandle handler = getHandle();
		if (handler != null) {
			handler.updateBounds();
		}
	}

	@Override
	public Dimension getPreferredSize () {
		// An explicit preferred size is returned as given, neither rotated nor scaled.
		if (isPreferredSizeSet()) {
			return super.getPreferredSize ();
		}
		Dimension superPref = super.getPreferredSize ();
		Rotation orientation = getOrientation();
		int width;
		int height;
		if (Rotation.Normal == orientation) {
			width = superPref.width;
			height = superPref.height;
		} else {
			width = superPref.height;
			height = superPref.width;
		}
		// Rotation swaps the axes before scaling: 100x20 turned clockwise at scale 1.5 gives
		// 30x150.
		int scaledWidth = (int)Math.round (scaleUp (width));
		int scaledHeight = (int)Math.round (scaleUp (height));
		return new Dimension (scaledWidth, scaledHeight);
	}

	// Paints rotated and scaled, with fractional metrics off.
	//
	@Override
	public void paint (Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		AffineTransform trans = g2d.getTransform();
		Object fractionalMetrics =
				g2d.getRenderingHint (RenderingHints.KEY_FRACTIONALMETRICS);
		g2d.setRenderingHint (
				RenderingHints.KEY_FRACTIONALMETRICS,
				RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
		// Filled before the transform, so it covers the full on-screen bounds.
		if (isOpaque()) {
			g2d.setColor (getBackground());
			g2d.fillRect (0, 0, getWidth(), getHeight());
		}
		applyTransform (g2d);
		// Save and restore the flag around the superclass painting.
		boolean lastInPaint = inPaint;
		try {
			inPaint = true;
			super.paint (g2d);
		} finally {
			inPaint = lastInPaint;
		}
		restoreTransform (g2d);
		// Handler inspection.
		ScaleHandle handler = getHandle();
		// The handle is a child, so super.paint already reached it while inPaint was set and it
		// drew nothing; this call draws it untransformed, in panel coordinates.
		if (handler != null) {
			handler.paint (g2d);
		}
		// Restore the rendering hint and the transform.
		g2d.setRenderingHint (
				RenderingHints.KEY_FRACTIONALMETRICS,
				fractionalMetrics);
		g2d.setTransform (trans);
	}

	// Applies the scale and the rotation.
	//
	private void applyTransform (Graphics2D g2d) {
		// Normally runs with inPaint clear, so w and h are the real bounds scaled down.
		double zoom = getScale();
		double w = scaleDown (getWidth());
		double h = scaleDown (getHeight());
		Rotation orientation = getOrientation();
		g2d.scale (zoom, zoom);
		if (Rotation.Clockwise == orientation) {
			// Clockwise: content point (x, y) lands at (width - zoom*y, zoom*x), so the content's
			// top edge meets the panel's right edge.
			g2d.rotate (Math.PI / 2.0);
			g2d.translate (0.0, -w);
		} else if (Rotation.Anticlockwise == orientation) {
			// Anticlockwise: (x, y) lands at (zoom*y, height - zoom*x), so the content's left edge
			// meets the panel's bottom edge.
			g2d.rotate (-Math.PI / 2.0);
			g2d.translate (-h, 0.0);
		}
	}

	// Undoes what has been done by applyTransform.
	//
	private void restoreTransform (Graphics2D g2d) {
		// Reverses applyTransform in the opposite order; it needs the same w and h, so inPaint
		// must be back to its earlier value.
		double zoom = getScale();
		double w = scaleDown (getWidth());
		double h = scaleDown (getHeight());
		Rotation orientation = getOrientation();
		if (Rotation.Clockwise == orientation) {
			g2d.translate (0.0, w);
			g2d.rotate (-Math.PI / 2.0);
		} else if (Rotation.Anticlockwise == orientation) {
			g2d.translate (h, 0.0);
			g2d.rotate (Math.PI / 2.0);
		}
		g2d.scale (1.0 / zoom, 1.0 / zoom);
	}

	// Cancels the scale after the superclass step.
	//
	@Override
	protected void beforePaint (Graphics g) {
		// Must mirror afterPaint: that one reapplies the scale before its super call, this one
		// removes it after, so the transform ends unchanged.
		super.beforePaint (g);
		Graphics2D g2d = (Graphics2D)g;
		double scale = getScale();
		g2d.scale (1.0 / scale, 1.0 / scale);
	}

	// Reapplies the scale before the superclass step.
	//
	@Override
	protected void afterPaint (Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		double scale = getScale();
		g2d.scale (scale, scale);
		super.afterPaint (g);
	}

	// While painting, reports the unrotated, unscaled width.
	//
	@Override
	public int getWidth() {
		int result = 0;
		// Example: bounds 30x150, clockwise at scale 1.5, report 100 wide and 20 high while
		// painting.
		if (inPaint) {
			Rotation orientation = getOrientation();
			if (Rotation.Normal == orientation) {
				result = super.getWidth();
			} else {
				result = super.getHeight();
			}
			result = (int)Math.round (scaleDown (result));
		} else {
			result = super.getWidth();
		}
		return result;
	}

	// While painting, reports the unrotated, unscaled height.
	//
	@Override
	public int getHeight() {
		int result = 0;
		if (inPaint) {
			Rotation orientation = getOrientation();
			if (Rotation.Normal == orientation) {
				result = super.getHeight();
			} else {
				result = super.getWidth();
			}
			result = (int)Math.round (scaleDown (result));
		} else {
			result = super.getHeight();
		}
		return result;
	}

	// Overridden by subclasses to set the scale.
	//
	protected double getScale() {
		// Must not return 0, as scaleDown and restoreTransform divide by it.
		return 1.0;
	}

	private boolean isScaled() {
		return getScale() != 1.0;
	}

	// Scales the given value up.
	//
	private double scaleUp (double value) {
		if (isScaled()) {
			value *= getScale();
		}
		return value;
	}

	// Scales the given value down.
	//
	private double scaleDown (double value) {
		if (isScaled()) {
			value /= getScale();
		}
		return value;
	}
}

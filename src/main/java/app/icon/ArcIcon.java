/*
 * Supplies ShapeIcon with an open arc sized by ScaleManager.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.Arc2D;

import app.util.ScaleManager;

final class ArcIcon extends ShapeIcon {
	final int size;
	
	ArcIcon (int size, int size2) {
		super(size);
		this.size = ScaleManager.getInstance().scaleInt (size2);}
	
	protected Shape createShape() {
		final int size = this.size;
		// Sweeps 300 degrees from 260, leaving a 60-degree gap.
		return new Arc2D.Float (0, 0, size, size, 260, 300, Arc2D.OPEN);}
}

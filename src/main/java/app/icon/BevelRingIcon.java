/*
 * Cuts an inner circle from an outer one to form a ring, filled with a diagonal gradient from
 * ShapeIcon's fill to outline color.
 */
package app.icon;

import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;

import app.util.ScaleManager;

final class BevelRingIcon extends ShapeIcon {
	final int size;
	final float thickness;
	
	BevelRingIcon (int size, int size2, float thickness) {
		super (size);
		this.size = ScaleManager.getInstance().scaleInt (size2);
		this.thickness = thickness;}
	
	protected Shape createShape() {
		final int size = this.size;
		Area area = new Area (new Arc2D.Float (0, 0, size, size, 0, 360, Arc2D.OPEN));
		// Inset is size times thickness per side, so size 20 with thickness 0.25 leaves a 10-wide
		// hole.
		area.subtract (new Area (new Arc2D.Float (size * this.thickness, size * this.thickness, size - size * this.thickness * 2, size - size * this.thickness * 2, 0, 360, Arc2D.OPEN)));
		return area;}
	
	public void paintIcon (Component component, Graphics graphics, int x, int y) {
		// Gradient runs from the lower left at three quarters of size to the upper right.
		super.paintShape (new GradientPaint (0, this.size / 4 * 3, getFillColor(), this.size, this.size / 4, getOutlineColor()), null, graphics, x, y);}
}

/*
 * Draws a ring whose hole is half the outer diameter, filled with a diagonal gray gradient from
 * dark to light.
 */
package app.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;

import app.util.ScaleManager;

final class RingIcon extends ShapeIcon {
	final int size;
	
	RingIcon (int size, int size2) {
		super (size);
		this.size = ScaleManager.getInstance().scaleInt (size2);}
	
	protected Shape createShape() {
		final int size = this.size;
		Area area = new Area (new Arc2D.Float (0, 0, size, size, 0, 360, Arc2D.OPEN));
		// Integer division: size 20 puts a 10-wide hole at offset 5, and odd sizes round down.
		area.subtract (new Area (new Arc2D.Float (size / 4, size / 4, size / 2, size / 2, 0, 360, Arc2D.OPEN)));
		return area;}
	
	public void paintIcon (Component component, Graphics graphics, int x, int y) {
		// Dark gray at the lower left blends to light gray at the upper right.
		super.paintShape (new GradientPaint (0, this.size / 4 * 3, new Color (0x606060), this.size, this.size / 4, new Color (0xe0e0e0)), null, graphics, x, y);}
}

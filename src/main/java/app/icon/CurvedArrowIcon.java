/*
 * Draws a curved arrow from a start point to an end point. The shaft is a band between two
 * quadratic curves sharing a control point above the midpoint, and the head is a triangle from
 * computeArrowhead. Coordinates, thickness and curvature pass through ScaleManager when set, so
 * callers give unscaled values.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.QuadCurve2D;

import app.util.ScaleManager;

public class CurvedArrowIcon extends ShapeIcon {
	
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	private float thickness;
	private float curvature;
	
	public CurvedArrowIcon(int size, float startX, float startY, float endX, float endY) {
		super(size);
		
        ScaleManager scaleManager = ScaleManager.getInstance();
		
		this.startX = scaleManager.scaleValue(startX);
		this.startY = scaleManager.scaleValue(startY);
		this.endX = scaleManager.scaleValue(endX);
		this.endY = scaleManager.scaleValue(endY);
		// Defaults follow the icon size: at scale 1, a size of 18 gives thickness 1.8 and
		// curvature 3.
		this.thickness = scaleManager.scaleValue((float)size)/10;
		this.curvature = scaleManager.scaleValue((float)size)/6;
	}
	
	public CurvedArrowIcon setThickness(float thickness) {
		this.thickness = ScaleManager.getInstance().scaleValue(thickness);
		return this;
	}
	
	public CurvedArrowIcon setCurvature(float curvature) {
		this.curvature = ScaleManager.getInstance().scaleValue(curvature);
		return this;
	}
	
	@Override
	protected Shape createShape() {
        float startX = this.startX, startY = this.startY, endX = this.endX, endY = this.endY;
        float offset = ScaleManager.getInstance().scaleValue(2);
        float thickness = this.thickness;
        
        float curvatureX = (startX + endX) / 2f;
        // Since y grows downward, subtracting the scaled 2 units lifts the control point and bows
        // the shaft upward.
        float curvatureY = (startY + endY) / 2f - offset;
        
        // curvature serves as the head length, the barbs open 30 degrees, and extend 0 keeps the
        // tip on the end point.
        ArrowPoints arrowPoints = computeArrowhead(startX, startY, endX, endY, curvature, ScaleManager.getInstance().scaleValue(2), 30, 0.0);
        
        double x1 = arrowPoints.tipX, y1 = arrowPoints.tipY;
        double x2 = arrowPoints.leftX, y2 = arrowPoints.leftY;
        double x3 = arrowPoints.rightX, y3 = arrowPoints.rightY;
        
        GeneralPath shape = new GeneralPath();
        {
        	// The curves go out along the upper edge and back along the lower one, meeting at the
        	// end point, so the band tapers there; the head follows as its own closed subpath.
        	shape.append(new QuadCurve2D.Float(startX-thickness/2, startY-thickness/2, curvatureX, curvatureY-thickness/2, endX, endY), false);
            shape.append(new QuadCurve2D.Float(endX, endY, curvatureX, curvatureY+thickness/2, startX-thickness/2, startY+thickness/2), true);
            shape.append(new Line2D.Double(x1, y1, x2, y2), false);
            shape.append(new Line2D.Double(x2, y2, x3, y3), true);
            shape.append(new Line2D.Double(x3, y3, x1, y1), true);
        }
        return shape;
	}

    /**
     * Takes the line from the control point to the end as the arrow's direction and steps back
     * along it by length to the head base. It then sets the barbs off perpendicular by tan(angle)
     * times length; with length 3 and 30 degrees, each barb lies about 1.73 off the axis.
     */
    public static ArrowPoints computeArrowhead(double startX, double startY, double endX, double endY, float curvature, float offset, int angleDegrees, double extend) {
        float length = curvature;
        double angleRadians = Math.toRadians(angleDegrees);
        double barb = Math.tan(angleRadians) * length;
        double curvatureX = (startX + endX) / 2.0;
        double curvatureY = (startY + endY) / 2.0 - offset;
        int sx;
        int sy;
        // Every branch gives both signs the same value: +1 when the end is at or right of the
        // start, -1 otherwise. This restores the heading that atan loses by returning only -90 to
        // 90 degrees.
        if (endX>=startX) {
        	if (endY>=startY) {
        		sx = 1;
        		sy = 1;
        	}
        	else {
        		sx = 1;
        		sy = 1;
        	}
        }
        else {
        	if (endY>=startY) {
        		sx = -1;
        		sy = -1;
        	}
        	else {
        		sx = -1;
        		sy = -1;
        	}
        }
        // When startX equals endX the divisor is zero, and atan of the infinite quotient gives a
        // vertical direction.
        double phi = Math.atan((endY-curvatureY)/(endX-curvatureX));
        double dx = Math.cos(phi) * length * sx;
        double dy = Math.sin(phi) * length * sy;
        double x1 = endX - dx;
        double y1 = endY - dy;
        double x4;
        double y4;
        if (extend > 0) {
            double ex = Math.cos(phi) * extend * sx;
            double ey = Math.sin(phi) * extend * sy;
            x4 = endX + ex;
            y4 = endY + ey;
        } else {
            x4 = endX;
            y4 = endY;
        }
        double dx2 = Math.sin(phi) * barb * sx;
        double dy2 = Math.cos(phi) * barb * sy;
        double leftPointX = x1 - (dx2);
        double leftPointY = y1 + (dy2);
        double rightPointX = x1 + (dx2);
        double rightPointY = y1 - (dy2);
        return new ArrowPoints(x4, y4, leftPointX, leftPointY, rightPointX, rightPointY);
    }
}

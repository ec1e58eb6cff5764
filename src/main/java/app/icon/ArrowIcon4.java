/*
 * Builds a seven-vertex arrow outline, a rectangular body joined to a triangular head, that fills
 * the icon's width and height and points in the direction ArrowIcon3 holds. The constructor stores
 * three fractions through chainable setters. createShape reads their current values each time it
 * runs, picks vertex coordinates for the direction, and links the vertices into one closed path of
 * line segments.
 */
package app.icon;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import app.util.ScaleManager;

public class ArrowIcon4 extends ArrowIcon3 {
	
	/**
	 * Fraction of the length along the pointing axis taken by the head; for Right the head starts
	 * at width*(1-tipPosition).
	 */
	private float tipPosition;
	/**
	 * Fraction of the cross axis covered by the body; for height 16 and 0.5 the body spans y 4 to
	 * 12.
	 */
	private float bodyWidth;
	/**
	 * Fraction of the cross axis covered by the head's base; 1 makes the base span the whole icon,
	 * y 0 to 16 at height 16.
	 */
	private float shaftLength;
	
	public ArrowIcon4(int size, Direction direction, float tipPosition, float bodyWidth, float shaftLength) {
		super(size, direction);
		
		setTipPosition(tipPosition);
		setBodyWidth(bodyWidth);
		setShaftLength(shaftLength);
	}
	
	/**
	 * No range check: fractions outside 0 to 1 put vertices outside the icon box.
	 */
	public ArrowIcon4 setTipPosition(float tipPosition) {
		this.tipPosition = tipPosition;
		return this;
	}
	
	public ArrowIcon4 setBodyWidth(float bodyWidth) {
		this.bodyWidth = bodyWidth;
		return this;
	}
	
	public ArrowIcon4 setShaftLength(float shaftLength) {
		this.shaftLength = shaftLength;
		return this;
	}
	
	@Override
	protected Shape createShape() {
		int width = getIconWidth(), height = getIconHeight();
    	
        float[] xs;
        float[] ys;
        {
        	int dx = 0, dy = 0;
        	
        	float tipPosition = this.tipPosition;
        	float bodyWidth = this.bodyWidth;
        	float shaftLength = this.shaftLength;
        	
        	// Vertices run from a tail corner along one body edge, out to the head base, to the
        	// tip, and back along the other side. Right and Left share y values, and Up and Down
        	// share x values. Any value other than Right, Down and Up, Left included, takes the
        	// default branch, which mirrors Right so the tip sits at x 0.
        	switch (getDirection()) {
        		case Right:
        			xs = new float[]{
	        			0, 
	        			width*(1-tipPosition),
	        			width*(1-tipPosition),
	        			width, 
	        			width*(1-tipPosition), 
	        			width*(1-tipPosition), 
	        			0};
	            	ys = new float[]{
	            		(height - height * bodyWidth) / 2, 
	            		(height - height * bodyWidth) / 2, 
	            		height*(1-shaftLength)/2, 
	            		height*1/2f, 
	            		height*(shaftLength+(1-shaftLength)/2), 
	            		height-(height-height * bodyWidth) / 2, 
	            		height-(height-height * bodyWidth) / 2};
	            	break;
        		case Down:
        			xs = new float[]{
        				(width - width * bodyWidth) / 2, 
                		(width - width * bodyWidth) / 2, 
                		width*(1-shaftLength)/2, 
                		width*1/2f, 
                		width*(shaftLength+(1-shaftLength)/2), 
                		width-(width-width * bodyWidth) / 2, 
                		width-(width-width * bodyWidth) / 2};
	            	ys = new float[]{
                		0, 
                		height*(1-tipPosition),
                		height*(1-tipPosition),
                		height, 
                		height*(1-tipPosition), 
                		height*(1-tipPosition), 
                		0};
	            	break;
        		// Mirrors Down vertically: the tail edge is at y height and the head spans y 0 to
        		// height*tipPosition.
        		case Up:
        			xs = new float[]{
        					(width - width * bodyWidth) / 2, 
        					(width - width * bodyWidth) / 2, 
        					width*(1-shaftLength)/2, 
        					width*1/2f, 
        					width*(shaftLength+(1-shaftLength)/2), 
        					width-(width-width * bodyWidth) / 2, 
        					width-(width-width * bodyWidth) / 2};
        			ys = new float[]{
        					height, 
        					height*tipPosition, 
        					height*tipPosition, 
        					0, 
        					height*tipPosition, 
        					height*tipPosition, 
        					height};
        			break;
        		default:
        			xs = new float[]{
        					width, 
        					width*tipPosition,
        					width*tipPosition,
        					0, 
        					width*tipPosition, 
        					width*tipPosition, 
        					width};
	            	ys = new float[]{
            				(height - height * bodyWidth) / 2, 
            				(height - height * bodyWidth) / 2, 
            				height*(1-shaftLength)/2, 
            				height*1/2f, 
            				height*(shaftLength+(1-shaftLength)/2), 
            				height-(height-height * bodyWidth) / 2, 
            				height-(height-height * bodyWidth) / 2};
	            	break;
        	}
        	
        	for (int i = 0; i < xs.length; i++) {
        		xs[i] += dx; 
        	}
        	for (int i = 0; i < ys.length; i++) {
        		ys[i] += dy;
        	}
        }
        
        GeneralPath shape = new GeneralPath();
        {
        	// Starting prev at the last vertex adds the segment from the last point back to the
        	// first, which closes the outline.
        	int prev = xs.length - 1;
        	for (int i = 0; i < xs.length; i++) {
        		shape.append(new Line2D.Float(xs[prev], ys[prev], xs[i], ys[i]), true);
        		prev = i;
        	}
        }
        return shape;
    }
}

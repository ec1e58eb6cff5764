/*
 * Builds a twelve-vertex outline of a diagonal cross whose four arms reach the icon's corners.
 * createPlusIcon centers one of size 13, filled with the given color, over an empty base of width
 * 18 in a CompositeIcon2.
 */
package app.icon;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

import javax.swing.Icon;

public class PlusIcon2 extends ShapeIcon {

    public static Icon createPlusIcon(Color fillColor) {
    	// The base width is fixed; 18*0.75 = 13.5 truncates to 13 for the cross.
    	int width = 18;
    	
        return new CompositeIcon2(
        		new IconLayer[] {
        			new IconLayer(TreeNodeIcon.createEmptyIcon(width), 0, 0),
        			new IconLayer(new PlusIcon2((int)(width*0.75f)).setFillColor(fillColor), HorizontalAlignment.center, VerticalAlignment.middle),
        		});
    }

    public PlusIcon2(int width) {
        super(width);
    }

    @Override
    protected Shape createShape() {
    	int width = getIconWidth(), height = getIconHeight();
    	
        float[] xs;
        float[] ys;
        {
        	int dx = 0, dy = 0;
        	
        	// Arm width comes from a quarter of each side: a 12 by 12 icon gives (3,0), (6,3),
        	// (9,0), (12,3), (9,6), (12,9), (9,12), (6,9), (3,12), (0,9), (3,6), (0,3).
        	float d1 = width*0.25f;
        	float d2 = height*0.25f;
        	float x1 = d1;
        	float x2 = width/2f;
        	float x3 = width-d1;
        	float x4 = width;
        	float x5 = x2+d1;
        	float x6 = width;
        	float x7 = x3;
        	float x8 = x2;
        	float x9 = d1;
        	float x10 = 0;
        	float x11 = x2-d1;
        	float x12 = 0;
        	
        	float y1 = 0;
        	float y2 = height/2f-d2;
        	float y3 = 0;
        	float y4 = d2;
        	float y5 = height/2f;
        	float y6 = height-d2;
        	float y7 = height;
        	float y8 = height/2f+d2;
        	float y9 = height;
        	float y10 = height-d2;
        	float y11 = height/2f;
        	float y12 = d2;
        	
        	xs = new float[]{x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12};
        	ys = new float[]{y1, y2, y3, y4, y5, y6, y7, y8, y9, y10, y11, y12};
        
        	for (int i = 0; i < xs.length; i++) {
        		xs[i] += dx; 
        	}
        	for (int i = 0; i < ys.length; i++) {
        		ys[i] += dy;
        	}
        }
        
        GeneralPath shape = new GeneralPath();
        {
        	// The modulo sends the last segment from vertex 12 back to vertex 1, closing the
        	// outline.
        	int prev, next;
        	for (int i = 0; i < xs.length; i++) {
        		prev = i;
        		next = (i+1) % xs.length;
        		shape.append(new Line2D.Float(xs[prev], ys[prev], xs[next], ys[next]), true);
        	}
        }
        return shape;
    }
}

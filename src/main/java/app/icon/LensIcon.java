/*
 * Draws an almond-shaped outline from two cubic curves and provides factories that stack it with
 * ScaledCircleIcon layers into a CompositeIcon2. The outlined variant also adds LineIcon layers.
 * The constructor is private, so the shape is reached only through those factories.
 */
package app.icon;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Collection;

public class LensIcon extends ShapeIcon {
	
    /**
     * Layers paint in list order: an empty base at 0,0, the almond at 70% height centered, a
     * ScaledCircleIcon at 40% centered, then one at 15% at (0.5w, 0.4w). For width 18 these are 12
     * high, 7 and 2, the last placed at 9, 7.2 before scaling.
     */
    private static Collection<IconLayer> createLayers(int width, Color fillColor1, Color fillColor2) {
    	Collection<IconLayer> plist = new ArrayList<>();
    	plist.add(new IconLayer(TreeNodeIcon.createEmptyIcon(width), 0, 0));
    	plist.add(new IconLayer(new LensIcon(width, (int)(width*0.7f)).setFillColor(fillColor1), HorizontalAlignment.center, VerticalAlignment.middle));
    	plist.add(new IconLayer(new ScaledCircleIcon((int)(width*0.4f)).setFillColor(fillColor1).setOutlineColor(fillColor2), HorizontalAlignment.center, VerticalAlignment.middle));
    	plist.add(new IconLayer(new ScaledCircleIcon((int)(width*0.15f)).setFillColor(fillColor2), width*0.5f, width*0.4f));
    	return plist;
    }
	
    public static CompositeIcon2 createFilledIcon(int width, Color fillColor1, Color fillColor2) {
    	Collection<IconLayer> plist = createLayers(width, fillColor1, fillColor2);
        return new CompositeIcon2(plist.toArray(new IconLayer[plist.size()]));
    }
    
    public static CompositeIcon2 createOutlinedIcon(int width, Color fillColor1, Color fillColor2) {
    	Collection<IconLayer> plist = createLayers(width, fillColor1, fillColor2);
    	
    	// Both strokes are width*0.15 truncated to an int, which is 2 for width 18. The first line
    	// sits at x 0.3w in fillColor2, and the centered one in fillColor1 paints over it.
    	plist.add(new IconLayer(new LineIcon((int)(width*0.7f), (int)(width*0.7f)).setReversed(false).setOutlineColor(fillColor2).setStroke(new BasicStroke((int)(width*0.15f))), width*0.3f, VerticalAlignment.middle));
    	plist.add(new IconLayer(new LineIcon((int)(width*0.7f), (int)(width*0.7f)).setReversed(false).setOutlineColor(fillColor1).setStroke(new BasicStroke((int)(width*0.15f))), HorizontalAlignment.center, VerticalAlignment.middle));
    	
    	return new CompositeIcon2(plist.toArray(new IconLayer[plist.size()]));
    }

	private LensIcon(int width, int height) {
		super(width, height);
	}

	@Override
	protected Shape createShape() {
    	int width = getIconWidth(), height = getIconHeight();
    	
    	GeneralPath shape = new GeneralPath();
    	{
    		// The upper curve runs from the left middle to the right middle with control points at
    		// 45% and 55% of the width on the top edge; the lower one mirrors it along the bottom
    		// back to the start.
    		float x0 = width*0f;
    		float y0 = height*0.5f;
    		float x1 = width*0.45f;
    		float y1 = height*0.0f;
    		float x2 = width*0.55f;
    		float y2 = height*0.0f;
    		float x3 = width*1f;
    		float y3 = height*0.5f;
    		float x4 = x2;
    		float y4 = height*1f;
    		float x5 = x1;
    		float y5 = height*1f;
    		
    		shape.append(new CubicCurve2D.Float(x0, y0, x1, y1, x2, y2, x3, y3), true);
    		shape.append(new CubicCurve2D.Float(x3, y3, x4, y4, x5, y5, x0, y0), true);
    	}
    	return shape;
    }
}

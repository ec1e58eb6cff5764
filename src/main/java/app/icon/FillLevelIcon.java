/*
 * Draws a funnel-like outline and, while a fill level is set, fills the part below that level with
 * a second color. Repeated advance calls lower the level, so the fill drains and then starts over
 * full.
 */
package app.icon;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class FillLevelIcon extends ShapeIcon {
	
	/**
	 * null means no fill; otherwise a fraction of the height, counted from the bottom.
	 */
	private Float fillLevel = null;
	
	public FillLevelIcon(int size) {
		super(size);
	}
	
	/**
	 * Each call lowers the level by 0.01 and wraps to full once it reaches zero, so one cycle
	 * takes about 100 calls. It does nothing while stopped.
	 */
	public void advance() {
		if (fillLevel!=null) {
			fillLevel = fillLevel-0.01f;
			if (fillLevel<=0) {
				fillLevel = 1f;
			}
		}
	}
	
	/**
	 * Zero shows no fill, and the next advance wraps straight to full.
	 */
	public void reset() {
		fillLevel = 0f;
	}
	
	public void stop() {
		fillLevel = null;
	}

	private Color fillColor2 = new Color(0x70B24C);
	
	public void setFillColor2(Color fillColor2) {
		this.fillColor2 = fillColor2;
	}

	@Override
	protected Shape createShape() {
    	int width = getIconWidth(), height = getIconHeight();
        
        int dx = 0, dy = 0;
        float[] 
                x = new float[]{0, width, width, width*0.6f, width*0.6f, width*0.4f, width*0.4f, 0}, 
                y = new float[]{0, 0, height*0.1f, height*0.5f, height, height*0.9f, height*0.5f, height*0.1f};
        for (int i = 0; i < x.length; i++) {
            x[i] += dx; 
        }
        for (int i = 0; i < y.length; i++) {
            y[i] += dy;
        }

        GeneralPath shape = new GeneralPath();
        {
        	int prev = x.length - 1;
        	for (int i = 0; i < x.length; i++) {
        		shape.append(new Line2D.Float(x[prev], y[prev], x[i], y[i]), true);
        		prev = i;
        	}
        }
        return shape;
    }
	
	@Override
	protected void paintDecoration(Graphics g, Shape shape)  {
		Float fillLevel = this.fillLevel;
		if (fillLevel!=null) {
			Graphics2D g2d = (Graphics2D)g;
			Color oldColor = g2d.getColor();
			Shape oldClip = g2d.getClip();
			try {
				// The clip keeps the bottom fraction: height 20 and level 0.25 give y 15 to 20.
				float y0 = getIconHeight()*(1-fillLevel);
				float y1 = getIconHeight()*fillLevel;
				g2d.setClip(new Rectangle2D.Float(0, y0, getIconWidth(), y1));
				g2d.setColor(fillColor2);
				g2d.fill(shape);
			}
			finally {
				g2d.setClip(oldClip);
				g2d.setColor(oldColor);
			}
		}
	}
}

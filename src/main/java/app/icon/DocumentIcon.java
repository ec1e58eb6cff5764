/*
 * Paints a page with a folded top-right corner: a six-point outline with that corner cut off plus
 * a diagonal fold line, filled and then stroked in settable colors. Either color may be null to
 * skip that pass. The size is scaled once in the constructor and serves as both width and height.
 * paintIcon draws directly, while getImage draws into an image kept after its first creation with
 * the colors in effect then.
 */
package app.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import app.util.ScaleManager;

public class DocumentIcon extends ImageIcon {
	
	private int size;

    private Color outlineColor = new Color(0xb0b0b0);
    private Color fillColor = Color.white;
    
    public DocumentIcon(int size) {
    	this.size = ScaleManager.getInstance().scaleInt(size);
    }
    
    public DocumentIcon setOutlineColor(Color outlineColor) {
    	this.outlineColor = outlineColor;
    	return this;
    }

    public DocumentIcon setFillColor(Color fillColor) {
    	this.fillColor = fillColor;
    	return this;
    }
    
    public DocumentIcon removeFill() {
    	this.fillColor = null;
    	return this;
    }

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		{
			paintDocument(g, x, y);
		}
	}
	
	private void paintDocument(Graphics g, int x, int y) {
		int width = getIconWidth();
		int height = getIconHeight();
		// The page takes 80% of the width and 90% of the height, centered, with edges rounded
		// inward to whole pixels; size 16 gives x from 2 to 14 and y from 1 to 15.
		float w = width*0.8f;
		float h = height*0.9f;
		float x0 = (width-w)/2f;
		float y0 = (height-h)/2f;
		float x1 = (float)Math.ceil(x0);
		float x2 = (float)Math.floor(width-x0);
		float y1 = (float)Math.ceil(y0);
		float y2 = (float)Math.floor(height-y0);
		// The corner cut is a quarter of the page width both across and down, which is 3.2 for
		// size 16.
		float k = 0.25f;
		float cornerK_w = w*k;
		float cornerDy = w*k;
		StrokeScope strokeScope = new StrokeScope(g);
		{
			AntialiasHint antialiasHint = new AntialiasHint(g);
			InterpolationHint interpolationHint = new InterpolationHint(g);
			
			Color oldColor = g.getColor();
			g.translate(x, y);
		
			GeneralPath path = new GeneralPath();
			Point2D[] plist = new Point2D[]{
					new Point2D.Float(x1, y1),
					new Point2D.Float(x2-cornerK_w, y1),
					new Point2D.Float(x2-cornerK_w, y1+cornerDy),
					new Point2D.Float(x2, y1+cornerDy),
					new Point2D.Float(x2, y2),
					new Point2D.Float(x1, y2),
					};
			// Starting from the last point makes the first segment close the outline.
			Point2D previous = plist[plist.length-1];
			for (Point2D p : plist) {
					path.append(new Line2D.Float(previous, p), true);
					previous = p;
			}
			path.append(new Line2D.Float(x2-cornerK_w, y1, x2, y1+cornerDy), false);
			if (fillColor!=null) {
				g.setColor(fillColor);
				((Graphics2D)g).fill(path);
			}
			// The half-pixel shift puts the one-pixel strokes on pixel centers rather than across
			// two pixel rows.
			if (outlineColor!=null) {
				g.setColor(outlineColor);
				((Graphics2D)g).translate(-0.5, -0.5);
				((Graphics2D)g).draw(path);
				((Graphics2D)g).translate(0.5, 0.5);
			}
			g.translate(-x, -y);
			g.setColor(oldColor);
			
			interpolationHint.restore();
			antialiasHint.restore();
		}
		strokeScope.restore();
	}

	private Image cachedImage = null;
	
	@Override
	public Image getImage() {
		Image image = cachedImage;
		if (image==null) {
			int width = getIconWidth(), height = getIconHeight();
			image = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
			cachedImage = image;
			
			Graphics g = ((BufferedImage)image).createGraphics();
			paintDocument(g, 0, 0);
			g.dispose();
		}
		return image;
	}

	@Override
	public int getIconWidth() {
		return size;
	}

	@Override
	public int getIconHeight() {
		return size;
	}
}

/*
 * Stacks several icons into one, each layer either kept at its own offset or aligned to an edge or
 * the center of the combined box. The constructor sizes the box from the layers, then writes the
 * aligned offsets back into the IconLayer objects. paintIcon paints the layers in array order,
 * clipped to the box. getImage renders them once into a cached image, and setDimmed drops that
 * cache so the translucent white veil is added or removed on the next call.
 */
package app.icon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class CompositeIcon2 extends ImageIcon {
	
    private final IconLayer[] images;
    
    private final int width;
    private final int height;
    
    private boolean dimmed;
    
    public CompositeIcon2(IconLayer... images) {
    	this.images = images;
    	
    	// -1 marks that no layer has been measured yet; with an empty array both stay -1, and so
    	// does the icon size.
    	float width = -1;
    	float height = -1;
        for (IconLayer layerInfo : images) {
        	float effectiveOffsetX;
        	// Aligned layers count with offset 0 because their place depends on the final size.
        	// For example, a layer 10 wide at offsetX 6 needs 16 and an aligned layer 18 wide
        	// needs 18, so the width is 18.
        	switch (layerInfo.horizontalAlignment) {
				case left:
				case center:
				case right:
					effectiveOffsetX = 0;
					break;
				default:
					effectiveOffsetX = layerInfo.offsetX;
					break;
        	}
        	float effectiveOffsetY;
        	switch (layerInfo.verticalAlignment) {
				case top:
        		case middle:
        		case bottom:
        			effectiveOffsetY = 0;
        			break;
        		default:
        			effectiveOffsetY = layerInfo.offsetY;
        			break;
        	}
        	
        	float w = effectiveOffsetX+layerInfo.icon.getIconWidth();
    		if (width==-1) {
    			width = w;
    		}
    		else {
    			width = Math.max(width, w);
    		}
        	
        	float h = effectiveOffsetY+layerInfo.icon.getIconHeight();
        	if (height==-1) {
        		height = h;
        	}
        	else {
        		height = Math.max(height, h);
        	}
        }
        // Fractional extents are cut down, so 16.5 becomes 16 and paintIcon clips off the last
        // half pixel.
        this.width = (int)Math.floor(width);
        this.height = (int)Math.floor(height);
        
        // This pass needs the final size, and it overwrites the caller's IconLayer fields, so a
        // layer shared by two composites keeps the offsets of the later one.
        for (IconLayer layerInfo : images) {
        	switch (layerInfo.horizontalAlignment) {
        		case left: 
        			layerInfo.offsetX = 0;
        			break;
        		case center:
        			// Offsets may be fractional: box 18 and icon 13 give 2.5, which the double
        			// translate in paintIcon keeps.
        			layerInfo.offsetX = (this.width-layerInfo.icon.getIconWidth())/2f;
        			break;
        		case right:
        			layerInfo.offsetX = (this.width-layerInfo.icon.getIconWidth());
        			break;
        		default:
        			break;
        	}
        	switch (layerInfo.verticalAlignment) {
				case top: 
					layerInfo.offsetY = 0;
					break;
				case middle:
					layerInfo.offsetY = (this.height-layerInfo.icon.getIconHeight())/2f;
					break;
				case bottom:
					layerInfo.offsetY = (this.height-layerInfo.icon.getIconHeight());
					break;
				default:
					break;
        	}
        }
    }
    
    public void setDimmed(boolean dimmed) {
    	if (this.dimmed != dimmed) {
			this.dimmed = dimmed;
			cachedImage = null;
    	}
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
    	Graphics2D g2d = (Graphics2D) g;
		// The caller's clip is put back in finally, even if a layer throws.
		Shape existingClip = g2d.getClip();
    	Rectangle r = new Rectangle(x, y, getIconWidth(), getIconHeight());
		try {
	    	g2d.clip(r);
	    	g.translate(x,y);
	        for (IconLayer layerInfo : this.images) {
	        	// Each offset is undone right after its layer paints, so offsets never add up
	        	// across layers.
	        	g2d.translate(layerInfo.offsetX, layerInfo.offsetY);
	        	layerInfo.icon.paintIcon(c, g, 0, 0);
	        	g2d.translate(-layerInfo.offsetX, -layerInfo.offsetY);
	        }
	        g.translate(-x,-y);
	        if (dimmed) {
	        	paintOverlay(g, x, y);
	        }
		}
		finally {
			g2d.setClip(existingClip);
		}
    }
    
    /**
     * Same layer painting as paintIcon but without clipping and with a null component, used to
     * draw into the cached image.
     */
    private void paintLayers(Graphics g, int x, int y) {
    	g.translate(x, y);
    	Graphics2D g2d = (Graphics2D)g;
        for (IconLayer layerInfo : this.images) {
        	g2d.translate(layerInfo.offsetX, layerInfo.offsetY);
        	layerInfo.icon.paintIcon(null, g, 0, 0);
        	g2d.translate(-layerInfo.offsetX, -layerInfo.offsetY);
        }
        g.translate(-x, -y);
        if (dimmed) {
	    	paintOverlay(g, x, y);
	    }
    }
    
    protected void paintOverlay(Graphics g, int x, int y) {
    	g.setColor(new Color(255, 255, 255, 150));
    	g.fillRect(x, y, getIconWidth(), getIconHeight());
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
			paintLayers(g, 0, 0);
			g.dispose();
		}
		return image;
	}

	@Override
	public int getIconWidth() {
		return this.width;
	}

	@Override
	public int getIconHeight() {
		return this.height;
	}
}

/*
 * One layer of a CompositeIcon2: the icon, its alignment on each axis, and its offsets in scaled
 * pixels. Each constructor scales the given offsets through ScaleManager and gives an aligned axis
 * the scaled value of 0. The offsets are public and mutable because CompositeIcon2 rewrites them
 * for aligned axes once it knows its size.
 */
package app.icon;

import javax.swing.Icon;

import app.util.ScaleManager;

public class IconLayer {
    public final Icon icon;
    public final HorizontalAlignment horizontalAlignment;
    public final VerticalAlignment verticalAlignment;
    
    public float offsetX;
    public float offsetY;
    
    /**
     * Both axes are unaligned, so the layer stays at the given offsets.
     */
    public IconLayer(Icon icon, float offsetX, float offsetY) {
    	this.icon = icon;
    	this.offsetX = ScaleManager.getInstance().scaleValue(offsetX);
    	this.offsetY = ScaleManager.getInstance().scaleValue(offsetY);
    	this.horizontalAlignment = HorizontalAlignment.none;
    	this.verticalAlignment = VerticalAlignment.none;
    }
    
    /**
     * Only the vertical offset is used; the x position comes from the alignment.
     */
    public IconLayer(Icon icon, HorizontalAlignment horizontalAlignment, float offsetY) {
    	this.icon = icon;
    	this.offsetX = ScaleManager.getInstance().scaleValue(0);
    	this.offsetY = ScaleManager.getInstance().scaleValue(offsetY);
    	this.horizontalAlignment = horizontalAlignment;
    	this.verticalAlignment = VerticalAlignment.none;
    }
    
    public IconLayer(Icon icon, float offsetX, VerticalAlignment verticalAlignment) {
    	this.icon = icon;
    	this.offsetX = ScaleManager.getInstance().scaleValue(offsetX);
    	this.offsetY = ScaleManager.getInstance().scaleValue(0);
    	this.horizontalAlignment = HorizontalAlignment.none;
    	this.verticalAlignment = verticalAlignment;
    }
    
    public IconLayer(Icon icon, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
    	this.icon = icon;
    	this.offsetX = ScaleManager.getInstance().scaleValue(0);
    	this.offsetY = ScaleManager.getInstance().scaleValue(0);
    	this.horizontalAlignment = horizontalAlignment;
    	this.verticalAlignment = verticalAlignment;
    }
}

/*
 * A Dimension whose width and height fields hold sizes multiplied by the scale factor from
 * ScaleManager and rounded up. getWidth, getHeight and toString report them divided back by that
 * factor. The factor is read on every call, so conversions follow its current value.
 */
package app.dialog;

import java.awt.Dimension;

import app.util.ScaleManager;

public class ScaledDimension extends Dimension {
    
    /** Creates a new instance of ScaledDimension */
    public ScaledDimension() {
        
    }
    
    public ScaledDimension(Dimension d){
        // Takes the unscaled size from getWidth and getHeight, truncated to int, so copying a
        // ScaledDimension does not scale it twice.
        this(new Float(d.getWidth()).intValue(), new Float(d.getHeight()).intValue());
    }
    
    public ScaledDimension(int width, int height) {
        // With a factor of 1.5, a width of 7 becomes ceil(10.5) = 11.
        super((int)Math.ceil( width * ScaleManager.getInstance().getScaleFactor() ),
        (int)Math.ceil( height * ScaleManager.getInstance().getScaleFactor() ));
    }
    
    public double getWidth() {
        return width / ScaleManager.getInstance().getScaleFactor();
    }
    
    public double getHeight() {
        return height / ScaleManager.getInstance().getScaleFactor();
    }
    
    public void setSize(double width, double height){
        this.width = (int)Math.ceil( width * ScaleManager.getInstance().getScaleFactor() );
        this.height = (int)Math.ceil( height * ScaleManager.getInstance().getScaleFactor() );
    }
    
    public ScaledDimension copy(){
        return new ScaledDimension(this);
    }
    
    public void setSize(Dimension d){
        setSize(d.getWidth(), d.getHeight());
    }
    
    public void setSize(int width, int height){
        this.width = (int)Math.ceil( width * ScaleManager.getInstance().getScaleFactor() );
        this.height = (int)Math.ceil( height * ScaleManager.getInstance().getScaleFactor() );
    }
    
    /**
     * With a factor of 2, ScaledDimension(10, 5) stores 20 and 10; the unscaled sum is 15, giving
     * 15*16/2 + 20 = 140.
     */
    public int hashCode(){
        int sum = new Float((getWidth() + getHeight())).intValue();
        return sum * (sum +1)/2 + width;
    }
    
    public String toString(){
        return getClass().getName()
        + "[width="
        + getWidth()
        + ",height="
        + getHeight()
        + "]";
    }
    
    public Dimension getSize() {
        return copy();
    }
}

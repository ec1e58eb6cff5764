package app.ui3;

import java.awt.Insets;

import app.util.ScaleManager;

/**
 * Sets the owner's insets one side at a time, scaling each value. The setters return this for
 * chaining.
 */
public final class InsetsBuilder {

    public InsetsBuilder(GridBagBuilder owner) {
        this.owner = owner;
    }
    
    final GridBagBuilder owner;
        
    public InsetsBuilder setTop(int px) {
        // Writes into the owner's current Insets object, so an Insets passed to setInsets is
        // changed by later side setters.
        owner.constraints.insets.top = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    public InsetsBuilder setLeft(int px) {
        owner.constraints.insets.left = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    public InsetsBuilder setBottom(int px) {
        owner.constraints.insets.bottom = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    public InsetsBuilder setRight(int px) {
        owner.constraints.insets.right = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    public InsetsBuilder setAll(int px) {
        return setTop(px).setLeft(px).setBottom(px).setRight(px);
    }
    
    /**
     * NOTE: The passed in insets will not be scaled according to the display
     * resolution.  Callers are recommended to use ScaleManager.
     * @param insets passed in by the caller.  
     */
    public void setInsets(Insets insets) {
        // The object is kept as given, so later side setters modify the caller's instance.
        owner.constraints.insets = insets;
    }
}

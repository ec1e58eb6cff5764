package app.ui3;

import java.awt.Insets;

import app.util.ScaleManager;

public final class InsetsBuilder {

    public InsetsBuilder(GridBagBuilder owner) {
        this.owner = owner;
    }
    
    final GridBagBuilder owner;
        
    public InsetsBuilder top(int px) {
        owner.constraints.insets.top = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    public InsetsBuilder left(int px) {
        owner.constraints.insets.left = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    public InsetsBuilder bottom(int px) {
        owner.constraints.insets.bottom = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    public InsetsBuilder right(int px) {
        owner.constraints.insets.right = ScaleManager.getInstance().scale(px);
        return this;
    }
    
    /**
     * NOTE: The passed in insets will not be scaled according to the display
     * resolution.  Callers are recommended to use ScaleManager.
     * @param insets passed in by the caller.  
     */
    public void setInsets(Insets insets) {
        owner.constraints.insets = insets;
    }
}

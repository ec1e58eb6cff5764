package app.colorpicker;

import java.awt.Paint;
import java.awt.Rectangle;

/**
 * A source of paints for color specifications.
 */

public interface PaintSource {
    
    /**
     * Called when a color field's chooser is triggered; returning true makes the field
     * refresh its text.
     */
    public boolean matchesSpec(PaintSpec gspec);
    
    /**
     * Create a paint using the specified specification for the given bounds.
     */
    public Paint createPaint(PaintSpec gspec, Rectangle rect);
    
}

package app.ui2;

import java.awt.event.InputEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * A mouse wheel scroll listener designed for a Scrollable component
 * that checks to see if SHIFT key is down, and if so considers this
 * a horizontal scroll rather than vertical.
 *
 * With only the CTRL key down, the wheel is reported as discrete
 * up/down steps instead of a scroll.
 */
public abstract class WheelScrollListener implements MouseWheelListener
{
	@Override
	public final void mouseWheelMoved(MouseWheelEvent e) {
        final int condition = e.getModifiersEx();
        // This is an exact match, so CTRL together with another modifier or a held mouse button
        // falls through to scrolling. A rotation of 0 fires neither step.
        if (condition == InputEvent.CTRL_DOWN_MASK) {
            // CTRL held: report wheel steps
            
            if (e.getWheelRotation() < 0)
                onWheelUp();
            else if (e.getWheelRotation() > 0)
                onWheelDown();
            
        } else {
            int amount = wheelAmount(e);
            // SHIFT, with or without other modifiers, turns the wheel into horizontal scrolling.
            if ((e.getModifiers() & InputEvent.SHIFT_MASK) > 0) {
                scrollHorizontally(amount);
            } else {
                scrollVertically(amount);
            }
        }
	}
    
    private int wheelAmount(MouseWheelEvent e) {
        // Ten units per scroll unit, signed by the rotation. For example, a scroll amount of 3 and
        // a rotation of -1 give -30.
        final int amount = e.getScrollAmount()
            * e.getWheelRotation()
            * 10;

        return amount;
    }
    
    
    protected abstract void onWheelUp();
    protected abstract void onWheelDown();
    
    protected abstract void scrollHorizontally(int amount);
    protected abstract void scrollVertically(int amount);
    
    
}

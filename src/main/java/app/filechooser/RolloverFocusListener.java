/*
 * Focus listener that sets a button model's rollover flag while the button has focus and clears it
 * when focus leaves, so keyboard focus shows the hover highlight.
 */
package app.filechooser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;

/** Shows the rollover effect on buttons while they have focus */
class RolloverFocusListener implements FocusListener {

    public RolloverFocusListener()
    {
    }

    public void focusLost(FocusEvent e)
    {
	// Events from sources other than AbstractButton are ignored.
	if (e.getSource() instanceof AbstractButton) {
	    AbstractButton b = (AbstractButton) e.getSource();
	    b.getModel().setRollover(false);
	}
    }

    public void focusGained(FocusEvent e)
    {
	if (e.getSource() instanceof AbstractButton) {
	    AbstractButton b = (AbstractButton) e.getSource();
	    b.getModel().setRollover(true);
	}
    }
}

/*
 * Mouse handler for the main half: a left press marks the split button pressed, every release goes
 * to the owner, which decides whether to fire, and enter and exit update the shared hover flag.
 */
package app.db;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class MainButtonListener
extends MouseAdapter {
	
	final SplitButton owner;
	
	MainButtonListener(SplitButton owner) {
		this.owner = owner;
	}
	
	@Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            owner.onMainPressed();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        owner.onRelease(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.onHoverEnter(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        owner.onHoverExit();
    }
	
}

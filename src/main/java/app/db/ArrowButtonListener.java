/*
 * Mouse handler for the arrow half: a left press on an enabled split button opens its popup at
 * once, on press rather than release. Entering or leaving feeds the owner's shared hover flag.
 */
package app.db;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class ArrowButtonListener
extends MouseAdapter {
	
	final SplitButton owner;
	
	ArrowButtonListener(SplitButton owner) {
		this.owner = owner;
	}
	
	@Override
    public void mousePressed(MouseEvent e) {
        if (owner.isEnabled() && SwingUtilities.isLeftMouseButton(e)) {
            owner.showPopup();

        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {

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

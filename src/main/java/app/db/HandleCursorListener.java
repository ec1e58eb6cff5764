/*
 * Cursor feedback for a panel's grip, only while the toolbar is unlocked: a resize cursor on
 * hover, a move cursor while pressed, and on release the hover cursor again if the pointer is
 * still inside the grip, else the default.
 */
package app.db;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HandleCursorListener
extends MouseAdapter {
	
	final ReorderablePanel owner;
	
	HandleCursorListener(ReorderablePanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
	    // Enter and exit are ignored while the left button is down, so a drag that crosses the
	    // grip edge keeps the move cursor.
	    if (!owner.isLocked() && (e.getModifiers() & MouseEvent.BUTTON1_MASK) == 0) {
	    	owner.grip.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
	    }
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		if (!owner.isLocked() && (e.getModifiers() & MouseEvent.BUTTON1_MASK) == 0) {
			owner.grip.setCursor(Cursor.getDefaultCursor());
		}
	}
	
	@Override
    public void mousePressed(MouseEvent e) {
        if (!owner.isLocked()) {
        	owner.grip.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
        }
    }
	
	@Override
    public void mouseReleased(MouseEvent e) {
		if (!owner.isLocked()) {
	        Point p = e.getPoint();
	        if (owner.grip.contains(p)) {
	        	owner.grip.setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
	        } else {
	        	owner.grip.setCursor(Cursor.getDefaultCursor());
	        }
		}
    }
	
}

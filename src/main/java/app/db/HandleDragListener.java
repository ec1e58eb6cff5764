/*
 * Turns each drag event on a panel's grip into one reorder step unless the toolbar is locked, so
 * one long drag can swap several times.
 */
package app.db;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class HandleDragListener
extends MouseMotionAdapter {
	
	final ReorderablePanel owner;
	
	HandleDragListener(ReorderablePanel owner) {
		this.owner = owner;
	}
	
	@Override
    public void mouseDragged(MouseEvent e) {
        if (!owner.isLocked()) {
        	owner.reorder(e);
        }
    }
	
}

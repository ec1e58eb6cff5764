/*
 * Moves the list selection to the item under the pointer each time the mouse moves over the list.
 */
package app.menu;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ListMouseMotionListener extends MouseMotionAdapter {
	final ListPopupPanel panel;

	ListMouseMotionListener(ListPopupPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		panel.selectItemAt(e);
	}
}

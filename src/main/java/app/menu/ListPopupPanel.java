/*
 * Popup menu whose only content is a JList in a borderless scroll pane, with the selection
 * following the mouse the way menu items highlight.
 */
package app.menu;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JScrollPane;

public class ListPopupPanel extends ExtendedPopupMenu
{
	private JList list;
	
	public ListPopupPanel(JList list) {
		this.list = list;
		setLayout(new BorderLayout());
		// add a scrollbar if there are many items
		JScrollPane scrollPane = new JScrollPane(this.list);
		scrollPane.setBorder(null);
		add(BorderLayout.CENTER, scrollPane);
		
		this.list.addMouseMotionListener(new ListMouseMotionListener(this));
	}//end ListPopupPanel()

	void selectItemAt(MouseEvent e) {
		Point p = e.getPoint();
		// locationToIndex gives the closest cell, so a point below the last item selects that
		// item; it returns -1 only for an empty list.
		int index = list.locationToIndex(p);
		if (index >= 0) {
			list.setSelectedIndex(index);
		}
	}
}//end class ListPopupPanel

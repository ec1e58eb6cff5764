/*
 * Opens the file context menu when a press or a release is the popup trigger, since platforms
 * differ in which event carries it. The item under the pointer is selected first so the menu acts
 * on it, and a new menu is built each time.
 */
package app.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseListener extends MouseAdapter
{
	final FileTableView owner;

	PopupMouseListener(FileTableView owner)
	{
		this.owner = owner;
	}

	@Override
	public void mouseReleased(MouseEvent evt)
	{
		showPopup(evt);
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		showPopup(evt);
	}

	private void showPopup(MouseEvent evt)
	{
		if (evt.isPopupTrigger())
		{
			owner.selectAtPoint(evt.getX(), evt.getY());
			
			FileListPopupMenu menu = new FileListPopupMenu(owner.browserPanel, 
						owner.chooser.hasTreePanel());
			menu.show(owner.scrollPane.getViewport(), evt.getX(), evt.getY());
		}
	}
}

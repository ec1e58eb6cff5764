/*
 * On every pointer move over the tabbed pane, marks this header's close button as hovered only
 * when its own tab is under the pointer.
 */
package app.ui2;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTabbedPane;

class TabHeaderMotionListener extends MouseMotionAdapter
{
	final JTabbedPane tabbedPane;
	final TabHeader header;
	
	TabHeaderMotionListener(TabHeader header, JTabbedPane tabbedPane)
	{
		this.header = header;
		this.tabbedPane = tabbedPane;
	}
	
	public void mouseMoved(MouseEvent e)
	{
		int index = tabbedPane.indexAtLocation(e.getX(), e.getY());
		// The index >= 0 test stops a detached header, whose index is -1, from matching a pointer
		// that is off every tab.
		if (index >= 0 && index == tabbedPane.indexOfTabComponent(header)) 
		{
			header.closeButton.setBorderPainted(true);
		} 
		else 
		{
			header.closeButton.setBorderPainted(false);
		}						
	}
}

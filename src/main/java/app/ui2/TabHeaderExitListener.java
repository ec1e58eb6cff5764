/*
 * When the pointer leaves the tabbed pane, clears this header's close button hover marker.
 */
package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TabHeaderExitListener extends MouseAdapter
{
	final TabHeader header;
	
	TabHeaderExitListener(TabHeader header)
	{
		this.header = header;
	}
	
	public void mouseExited(MouseEvent e)
	{
		header.closeButton.setBorderPainted(false);
	}
}

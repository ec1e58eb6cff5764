package app.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

/**
 * Shows the rollover background of a tab's close button while the mouse is over it.
 */
class TabButtonMouseListener extends MouseAdapter
{
	public void mouseEntered(MouseEvent e)
	{
		((AbstractButton)e.getComponent()).setBorderPainted(true);
	}
	
	public void mouseExited(MouseEvent e)
	{
		((AbstractButton)e.getComponent()).setBorderPainted(false);
	}
}

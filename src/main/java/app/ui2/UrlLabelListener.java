/*
 * Mouse adapter for a UrlLabel that opens its target on release and shows a hand cursor while the
 * pointer is over the label.
 */
package app.ui2;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class UrlLabelListener extends MouseAdapter
{
	final UrlLabel owner;
	
	UrlLabelListener(UrlLabel owner)
	{
		this.owner = owner;
	}

	public void mouseReleased(MouseEvent e)
	{	
		owner.open();
	}
	
	public void mouseEntered(MouseEvent e)
	{
		owner.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}
	
	public void mouseExited(MouseEvent e)
	{
		owner.setCursor(Cursor.getDefaultCursor());
	}
}

/*
 * Mouse adapter tied to one CommandLabel: release runs its command, and enter or exit switches the
 * hand cursor and the hovered flag, repainting so the underline appears or disappears.
 */
package app.ui2;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CommandLabelListener extends MouseAdapter
{
	final CommandLabel l;
	
	CommandLabelListener(CommandLabel l)
	{
		this.l = l;
	}

	public void mouseReleased(MouseEvent e)
	{	
		l.run();
	}
	
	public void mouseEntered(MouseEvent e)
	{
		l.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		l.hovered = true;
		l.repaint();
	}
	
	public void mouseExited(MouseEvent e)
	{
		l.setCursor(Cursor.getDefaultCursor());
		l.hovered = false;
		l.repaint();
	}
}

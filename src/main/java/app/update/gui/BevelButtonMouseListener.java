/*
 * Relays enter, press, release and exit from Swing to the matching BevelButton handler; clicks,
 * moves and drags keep MouseAdapter's empty defaults.
 */
package app.update.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BevelButtonMouseListener extends MouseAdapter
{
	final BevelButton button;

	BevelButtonMouseListener(BevelButton button)
	{
		this.button = button;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		this.button.onEnter(e);
	}
	
	@Override
	public void mousePressed(MouseEvent e)
	{
		this.button.onPress(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		this.button.onRelease(e);
	}
	
	@Override
	public void mouseExited(MouseEvent e)
	{
		this.button.onExit(e);
	}
}

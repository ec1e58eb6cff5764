package app.filechooser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A focus listener which moves the focus to the first place when the
 * places bar gets the focus.
 *
 */
class PlacesFocusListener implements FocusListener
{
	/**
	 * The owner of the listener.
	 */
	final PlacesBar owner;

	/**
	 * Creates a focus listener which is bound to a specific places bar.
	 * @param owner The owner of the listener. 
	 */
	PlacesFocusListener(PlacesBar owner)
	{
		this.owner = owner;
	}

	@Override
	public void focusGained(FocusEvent e)
	{
		// Requires at least one place, since the first button is always targeted.
		owner.buttons[0].requestFocus();
	}

	@Override
	public void focusLost(FocusEvent evt)
	{
	}
}

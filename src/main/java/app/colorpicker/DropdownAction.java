package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Dropdown button action, opens popup menu for color selection */
class DropdownAction
implements ActionListener {
	/** Color button owner */
	final ColorButton owner;


	/**
	 * Initialize with back reference.
	 *
	 * @param button color button to own this action
	 */
	DropdownAction(ColorButton button)
	{
		this.owner = button;
	}


	/** Opens popup menu with color options */
	public void actionPerformed(ActionEvent e)
	{
		// Goes through the overridable onDropdownClicked, so subclasses can stop the popup from
		// opening.
		owner.onDropdownClicked();
	}
}

package app.lannolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Action listener for the button which can deselect all file.
 * 
 * @see UpdatePackPanel
 * 
 */
class DeselectAllListener implements ActionListener
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	DeselectAllListener(UpdatePackPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Unchecks every row and recomputes the total size from scratch.
		owner.setAllSelected(false);
	}
}

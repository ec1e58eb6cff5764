package app.lannolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Action listener for the button which can select all file.
 * 
 * @see UpdatePackPanel
 * 
 */
class SelectAllListener implements ActionListener
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	SelectAllListener(UpdatePackPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		owner.setAllSelected(true);
	}
}

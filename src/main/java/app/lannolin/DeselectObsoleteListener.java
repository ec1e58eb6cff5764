package app.lannolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Action listener for the button which can deselect all file that with Obsolete
 * selected.
 * 
 * @see UpdatePackPanel
 * 
 */
class DeselectObsoleteListener implements ActionListener
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	DeselectObsoleteListener(UpdatePackPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * Unchecks only obsolete rows. Other rows keep their state, and the total is recomputed.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// 3 marks obsolete files
		owner.clearSelectionOfType(3);
	}
}

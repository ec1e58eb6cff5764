package app.lannolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Action listener for the button which can deselect all file that with Modified
 * selected.
 * 
 * @see UpdatePackPanel
 * 
 */
class DeselectModifiedListener implements ActionListener
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	DeselectModifiedListener(UpdatePackPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * Unchecks only modified rows. Other rows keep their state, and the total is recomputed.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// 2 marks modified files
		owner.clearSelectionOfType(2);
	}
}

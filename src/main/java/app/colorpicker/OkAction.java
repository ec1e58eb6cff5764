package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** OK button */
class OkAction
implements ActionListener
{
	/** dialog */
	final ColorSelectionDialog dialog;

	/**
	 * @param dialog owning dialog
	 */
	OkAction(
		ColorSelectionDialog dialog)
	{
		this.dialog = dialog;
	}


	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(
		ActionEvent e)
	{
		// Stores the chooser's color, sets result 0 and closes.
		dialog.confirmColor();
	}
}

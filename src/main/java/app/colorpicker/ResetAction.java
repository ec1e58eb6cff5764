package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Reset button */
class ResetAction
implements ActionListener
{
	/** dialog */
	final ColorSelectionDialog dialog;

	/**
	 * @param dialog owning dialog
	 */
	ResetAction(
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
		// Only the chooser is reverted; the selection and the dialog stay as they are.
		dialog.revertColor();
	}
}

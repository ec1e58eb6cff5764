/*
 * Cancel-button listener that passes each click to the owning color dialog's clear step.
 */
package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Cancel button */
class CancelAction
implements ActionListener
{
	/** dialog */
	final ColorSelectionDialog dialog;

	/**
	 * @param dialog owning dialog
	 */
	CancelAction(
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
		// Sets result 2, nulls the selected color, then closes the dialog.
		dialog.clearColor();
	}
}

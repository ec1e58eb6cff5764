package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener which cancels the owning directory chooser.
 *
 */
class CancelButtonListener implements ActionListener
{
	/**
	 * The owning directory chooser.
	 */
	final DirectoryChooser owner;

	/**
	 * Creates a listener for the supplied directory chooser.
	 * @param owner The owning directory chooser.
	 */
	CancelButtonListener(DirectoryChooser owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		owner.onCancel();
	}
}

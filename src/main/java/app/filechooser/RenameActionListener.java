package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An action listener which commits the edit operation.
 *
 */
class RenameActionListener implements ActionListener
{
	/**
	 * The owner of the listener.
	 */
	final RenameField owner;

	/**
	 * Creates a action listener which is bound to a specific
	 * <code>RenameField</code> instance.
	 * @param owner The owner of the listener; non-null.
	 */
	RenameActionListener(RenameField owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Fired when Enter is pressed in the field. The owning file view performs the commit.
		owner.commitEdit();
	}
}

package app.filechooser;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * A focus listener which commits the edit operation when focus lost.
 *
 */
class RenameFocusAdapter extends FocusAdapter
{
	/**
	 * The owner of the listener.
	 */
	final RenameField owner;

	/**
	 * Creates a focus listener which is bound to a specific <code>RenameField</code>
	 * instance.
	 * @param owner The owner of the listener; non-null.
	 */
	RenameFocusAdapter(RenameField owner)
	{
		this.owner = owner;
	}

	@Override
	public void focusLost(FocusEvent e)
	{
		// Losing focus commits rather than cancels, so the typed name is kept when the user clicks
		// elsewhere.
		owner.commitEdit();
	}
}

package app.filechooser;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A component listener which commits the edit when the file view
 * owning the rename field is resized.
 *
 */
class RenameResizeListener extends ComponentAdapter
{
	/**
	 * The owner of the listener.
	 */
	final RenameField owner;

	/**
	 * Creates the component listener.
	 * @param owner The rename field the listener is bound to;
	 *     non-null.
	 */
	RenameResizeListener(RenameField owner)
	{
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		// This runs on every resize of the file view, whether or not a rename is in progress.
		owner.commitEdit();
	}
}

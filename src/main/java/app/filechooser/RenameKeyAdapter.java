package app.filechooser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A key listener which cancels the edit operation when Escape
 * is pressed.
 *
 */
class RenameKeyAdapter extends KeyAdapter
{
	/**
	 * The owner of the listener.
	 */
	final RenameField owner;

	/**
	 * Creates a key listener which is bound to a specific <code>RenameField</code>
	 * instance.
	 * @param owner The owner of the listener; non-null.
	 */
	RenameKeyAdapter(RenameField owner)
	{
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Only Escape is handled here, and it is consumed. Enter reaches RenameActionListener
		// instead.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			owner.cancelEdit();
			e.consume();
		}
	}
}

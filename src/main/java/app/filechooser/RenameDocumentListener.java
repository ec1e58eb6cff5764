package app.filechooser;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A document listener which adjusts the size of the rename field
 * when the contents change.
 *
 */
class RenameDocumentListener implements DocumentListener
{
	/**
	 * The owner of the listener.
	 */
	final RenameField owner;

	/**
	 * Creates a document listener.
	 * @param owner The owner of the listener.
	 */
	RenameDocumentListener(RenameField owner)
	{
		this.owner = owner;
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		// Every kind of document change resizes the field, so it grows and shrinks as the user
		// types.
		owner.fitWidthToText();
	}

	@Override
	public void insertUpdate(DocumentEvent e)
	{
		owner.fitWidthToText();
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		owner.fitWidthToText();
	}
}

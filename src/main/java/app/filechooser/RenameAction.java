/*
 * A key-bound action that starts a rename in the owning view, under the name of the action it
 * replaces.
 */
package app.filechooser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RenameAction extends AbstractAction
{
	final FileTableView owner;

	RenameAction(FileTableView owner, String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent arg0)
	{
		owner.startRename();
	}
}

/*
 * Forwards table selection changes to the view's selectionChanged, except while selectionAdjusting
 * is set. setFiles sets it to hide its temporary row-0 selection.
 */
package app.filechooser;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionSyncListener implements ListSelectionListener
{
	final FileTableView owner;

	SelectionSyncListener(FileTableView owner)
	{
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent lse)
	{
		if (owner.selectionAdjusting == false)
		{
			owner.selectionChanged(lse);
		}
	}
}

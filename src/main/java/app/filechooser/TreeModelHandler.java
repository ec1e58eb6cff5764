package app.filechooser;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Updates the directory chooser when the folder tree changes, as when the selected
 * folder is renamed.
 */
class TreeModelHandler implements TreeModelListener
{
	final DirectoryChooser panel;

	TreeModelHandler(DirectoryChooser panel)
	{
		this.panel = panel;
	}

	public void treeNodesChanged(TreeModelEvent e)
	{
		panel.onSelectionChanged();
	}

	public void treeNodesInserted(TreeModelEvent e)
	{
		panel.onSelectionChanged();
	}

	public void treeNodesRemoved(TreeModelEvent e)
	{
		panel.onSelectionChanged();
	}

	public void treeStructureChanged(TreeModelEvent e)
	{
		panel.onSelectionChanged();
	}
}

/*
 * Handles a click on CheckBoxTreeCellEditor's check box: it applies the new state to the edited
 * node and its relatives, repaints, then ends editing.
 */
package app.tree.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NodeCheckListener implements ActionListener
{
	NodeCheckListener(CheckBoxTreeCellEditor this_editor)
	{
		editor = this_editor;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean checked = editor.getCheckBox().isSelected();
		editor.setNodeSelected(editor.currentTreeNode, checked);
		editor.tree.repaint();
		// Must come last, because stopCellEditing clears the currentTreeNode and tree fields used
		// above.
		editor.stopCellEditing();
	}

	final CheckBoxTreeCellEditor editor;
}

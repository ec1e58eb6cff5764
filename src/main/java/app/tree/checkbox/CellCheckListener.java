/*
 * Bridges a click on the editor's check box to its selection model: it stores the new checked
 * state for the edited node, then ends editing.
 */
package app.tree.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellCheckListener implements ActionListener
{
	CellCheckListener(CheckBoxCellEditor this_editor)
	{
		editor = this_editor;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		editor.selectionModel.setSelected(editor.node, editor.isSelected() );
		editor.fireEditingStopped();
	}

	final CheckBoxCellEditor editor;
}

/*
 * Adapts TreeClickAdapter so that a clicked row's rectangle becomes the bounds of the
 * CheckBoxTreeCellEditor that created this object.
 */
package app.tree.checkbox;

import java.awt.Rectangle;

import app.tree.TreeClickAdapter;

class EditorBounds extends TreeClickAdapter
{

	EditorBounds(CheckBoxTreeCellEditor this_editor)
	{
		editor = this_editor;
	}

	/* (non-Javadoc)
	 * @see app.tree.TreeClickAdapter#onRowClicked(java.awt.Rectangle)
	 */
	@Override
	protected void onRowClicked(Rectangle raw_cell_rect)
	{
		editor.setBounds(raw_cell_rect);
	}

	final CheckBoxTreeCellEditor editor;
}

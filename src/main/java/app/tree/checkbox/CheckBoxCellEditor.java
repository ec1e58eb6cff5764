/*
 * Edits a tree cell as a check box whose checked state lives in a NodeSelectionModel rather than
 * in the node. When editing starts, the editor reads text, tooltip, icon and checked state from
 * the TreeNode2 value and keeps that node in a field. A click then goes through CellCheckListener,
 * which writes the new state to the model and fires editingStopped. Listeners are kept in a plain
 * list and notified from an array snapshot.
 */
package app.tree.checkbox;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.TreeCellEditor;

public class CheckBoxCellEditor extends JCheckBox
	implements TreeCellEditor
{

	public CheckBoxCellEditor(
							   NodeSelectionModel this_model)
	{
		selectionModel = this_model;
		setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		// Registering the listener here ties every click to writing the value to the model and
		// ending the edit.
		addActionListener(new CellCheckListener(this));
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#getTreeCellEditorComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int)
	 */
	 @Override
	 public Component getTreeCellEditorComponent(
									 JTree tree,
									 Object value,
									 boolean isSelected,
									 boolean expanded,
									 boolean leaf,
									 int row)
	 {
		 if (isSelected)
		 {
			 setBackground(UIManager.getColor("Tree.selectionBackground"));
			 setForeground(UIManager.getColor("Tree.selectionForeground"));
		 }
		 else
		 {
			 setBackground(UIManager.getColor("Tree.background"));
			 setForeground(UIManager.getColor("Tree.foreground"));
		 }
	 
		 // The value must be a TreeNode2, or this throws ClassCastException. The node is kept so
		 // the action listener knows which node to update.
		 node = (TreeNode2) value;
		 setText(node.getText() );
		 setToolTipText(node.getTooltip() );
		 setIcon(node.getIcon() );
		 setSelected( selectionModel.isSelected(node) );
		 return this;
	}
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#getCellEditorValue()
	 */
	@Override
	public Object getCellEditorValue()
	{
		// Returns a Boolean boxed from the current checked state, not the node.
		return isSelected();
	}
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#isCellEditable(java.util.EventObject)
	 */
	@Override
	public boolean isCellEditable(EventObject anEvent)
	{
		// Any event, including a single mouse click, is accepted as the start of editing.
		boolean ret_value;
		ret_value = true;
		return ret_value;
	}
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#shouldSelectCell(java.util.EventObject)
	 */
	@Override
	public boolean shouldSelectCell(EventObject anEvent)
	{
		return true;
	}
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#stopCellEditing()
	 */
	@Override
	public boolean stopCellEditing()
	{
		fireEditingStopped();
		return true;
	}
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#cancelCellEditing()
	 */
	@Override
	public void cancelCellEditing()
	{
		fireEditingCanceled();
	}
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
	 */
	@Override
	public void addCellEditorListener(CellEditorListener l)
	{
		listeners.add(l);
	}
	private final ArrayList listeners = new ArrayList(6);
	
	private void fireEditingCanceled()
	{
		// Listeners are copied into an array before notifying, so a listener that removes itself
		// during its callback does not disturb the loop.
		int listeners_count = listeners.size();
		CellEditorListener[] listener_list = new CellEditorListener[listeners_count];
		ChangeEvent event = new ChangeEvent(this);
		listeners.toArray(listener_list);
		for( int i=0; i<listeners_count; i++)
		{
			CellEditorListener listener = listener_list[i];
			listener.editingCanceled(event);
		}
	}
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
	 */
	@Override
	public void removeCellEditorListener(CellEditorListener l)
	{
		listeners.remove(l);
	}
	/**
	 * Package-visible so CellCheckListener can end the edit after a click. It uses the same
	 * snapshot approach as fireEditingCanceled.
	 */
	final void fireEditingStopped()
	{
		int listeners_count = listeners.size();
		CellEditorListener[] listener_list = new CellEditorListener[listeners_count];
		ChangeEvent event = new ChangeEvent(this);
		listeners.toArray(listener_list);
		for( int i=0; i<listeners_count; i++)
		{
			CellEditorListener listener = listener_list[i];
			listener.editingStopped(event);
		}
	}
	final NodeSelectionModel selectionModel;
	/**
	 * Node from the latest getTreeCellEditorComponent call; null until the first call.
	 */
	TreeNode2 node = null;
}

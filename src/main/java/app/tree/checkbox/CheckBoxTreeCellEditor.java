/*
 * Edits tree rows that hold CheckNode user objects, where a click on the check box checks or
 * unchecks the node and, by default, its whole subtree. getTreeCellEditorComponent records the
 * tree and the node in fields. NodeCheckListener reads those fields on a click, updates the nodes,
 * repaints and calls stopCellEditing, which notifies listeners and clears the fields. Ancestors
 * are then recomputed so that a parent is checked exactly when at least one of its children is.
 */
package app.tree.checkbox;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellEditor;

import app.tree.TreeClickAdapter;

public class CheckBoxTreeCellEditor extends TreeCellPanel implements TreeCellEditor
{
	public CheckBoxTreeCellEditor(boolean covered)
	{
		super(covered);
		// The listener holds this editor and reads currentTreeNode and tree from it, so those
		// fields must be set before a click arrives.
		getCheckBox().addActionListener(new NodeCheckListener(this));
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#getTreeCellEditorComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int)
	 */
	@Override
	public Component getTreeCellEditorComponent(
		JTree tree,
		Object value,
		boolean is_selected,
		boolean expanded,
		boolean leaf,
		int row)
	{
		this.tree = tree;
		currentTreeNode = (DefaultMutableTreeNode) value;
		currentNode = (CheckNode) currentTreeNode.getUserObject();
		// The edited row is always drawn with selected and focused styling, whatever is_selected
		// says.
		configure(currentNode, true, true, tree, expanded);
		TreeClickAdapter.layoutRecursively(this);
		return this;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
	 */
	@Override
	public void addCellEditorListener(CellEditorListener listener)
	{
		listeners.add(listener);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#cancelCellEditing()
	 */
	@Override
	public void cancelCellEditing()
	{
		// Listeners are notified from an array copy, so they may unregister during the callback.
		Object[] listeners_copy = listeners.toArray();
		int copy_count = listeners_copy.length;
		ChangeEvent event = new ChangeEvent(this);
		for( int i=0; i<copy_count; i++ )
		{
			((CellEditorListener) listeners_copy[i]).editingCanceled(event);
		}
		// Clearing after notification keeps currentNode valid for listeners that call
		// getCellEditorValue.
		clearState();
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#getCellEditorValue()
	 */
	@Override
	public Object getCellEditorValue()
	{
		// Returns the CheckNode, not a Boolean. It is null once editing has stopped or been
		// cancelled.
		return currentNode;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#isCellEditable(java.util.EventObject)
	 */
	@Override
	public boolean isCellEditable(EventObject anEvent)
	{
		// Always accepts. For mouse events it first runs EditorBounds, whose onRowClicked sets
		// this editor's bounds to the clicked row's rectangle.
		boolean leave_editable = true;
		if ( anEvent instanceof MouseEvent )
		{
			EditorBounds bounder = new EditorBounds(this);
			bounder.handleClick((MouseEvent) anEvent);
		}
		return leave_editable;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
	 */
	@Override
	public void removeCellEditorListener(CellEditorListener listener)
	{
		listeners.remove(listener);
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
		Object[] listeners_copy = listeners.toArray();
		int copy_count = listeners_copy.length;
		ChangeEvent event = new ChangeEvent(this);
		for( int i=0; i<copy_count; i++ )
		{
			((CellEditorListener) listeners_copy[i]).editingStopped(event);
		}
		clearState();
		return true;
	}
	
	private void clearState()
	{
		currentTreeNode = null;
		tree = null;
		currentNode = null;
	}

	/**
	 * Sets the node's own state. When isRecursive is true, it pushes the same state down to every
	 * descendant and then recomputes the ancestors. Example: unchecking a parent whose children
	 * are all checked unchecks each child; the grandparent then stays checked only if another of
	 * its children is checked.
	 */
	protected void setNodeSelected(DefaultMutableTreeNode node, boolean is_selected)
	{
		((CheckNode) node.getUserObject()).setSelected(is_selected);
		if ( isRecursive() )
		{
			for( Enumeration e=node.children(); e.hasMoreElements(); )
			{
				DefaultMutableTreeNode curr_node = (DefaultMutableTreeNode) e.nextElement();
				setNodeSelected(curr_node, is_selected );
			}
			updateParentSelection(node);
		}
		
	}

	/**
	 * Marks each ancestor selected when any of its children is selected, up to the root.
	 */
	private void updateParentSelection(DefaultMutableTreeNode edited_node)
	{
		DefaultMutableTreeNode parent_node = (DefaultMutableTreeNode) edited_node.getParent();
		if ( null!=parent_node )
		{
			// Example: if child A is unchecked and child B is checked, scanning stops at B and the
			// parent is checked; if every child is unchecked, the parent is unchecked. The
			// recursive call repeats this for the grandparent, up to the root.
			boolean sibling_selection = false;
			for( Enumeration e=parent_node.children(); !sibling_selection && e.hasMoreElements(); )
			{
				DefaultMutableTreeNode curr_node = (DefaultMutableTreeNode) e.nextElement();
				CheckNode sibling = (CheckNode) curr_node.getUserObject();
				sibling_selection = sibling.getSelected();
			}
			CheckNode parent = (CheckNode) parent_node.getUserObject();
			parent.setSelected(sibling_selection);
			updateParentSelection(parent_node);
		}
		
	}

	/**
	 * Subclasses can return false so that only the clicked node changes and its children and
	 * ancestors are left untouched.
	 */
	protected boolean isRecursive()
	{
		return true;
	}

	private ArrayList listeners = new ArrayList(10); 
	private CheckNode currentNode;
	/**
	 * Package-visible so NodeCheckListener can reach the edited node and tree; both are null
	 * outside an edit.
	 */
	DefaultMutableTreeNode currentTreeNode;
	JTree tree;

}

/*
 * Renders tree rows as TreeCellPanel instances that show a CheckNode's check box, icon and text.
 */
package app.tree.checkbox;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

public class CheckBoxNodeRenderer extends TreeCellPanel implements TreeCellRenderer
{
	public CheckBoxNodeRenderer(boolean paint_border)
	{
		super(paint_border);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean is_selected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean cell_focused)
	{
		// Expects DefaultMutableTreeNode values whose user object is a CheckNode. The checked
		// state is read from the node itself, not from a selection model.
		CheckNode treeNode = (CheckNode) ((DefaultMutableTreeNode) value).getUserObject();
		configure(treeNode, is_selected, cell_focused, tree, expanded);
		return this;
	}

}

/*
 * Draws each tree row as a check box whose checked state comes from a NodeSelectionModel and whose
 * text, tooltip and icon come from the TreeNode2 value. The same component is reused for every
 * row, so each call resets the border, colors and content before returning it.
 */
package app.tree.checkbox;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.TreeCellRenderer;

import app.ui2.ComponentHelper;

public class CheckBoxCellRenderer extends JCheckBox
	implements TreeCellRenderer
{
	private final NodeSelectionModel selectionModel;

	public CheckBoxCellRenderer(NodeSelectionModel this_model)
	{
		selectionModel = this_model;
		// Opaque so the background set for each row is actually painted.
		setOpaque(true); 
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(
		JTree tree,
		Object value,
		boolean isSelected,
		boolean expanded,
		boolean leaf,
		int row,
		boolean hasFocus)
	{
		Border border;
		// The focused row gets the look-and-feel focus border. Other rows get whatever
		// ComponentHelper.getUiBorder returns for the same key.
		if ( hasFocus )
		{
			border = UIManager.getBorder("List.focusCellHighlightBorder");
		}
		else
		{
			border = ComponentHelper.getUiBorder("List.focusCellHighlightBorder");
		}
		setBorder(border);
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
	 
		// Values that are not TreeNode2 throw ClassCastException.
		TreeNode2 node = (TreeNode2) value;

			setText( node.getText() );
			setToolTipText(node.getTooltip() );
			setIcon( node.getIcon() );
			setSelected( selectionModel.isSelected(node) );
		
		return this;
	}
}

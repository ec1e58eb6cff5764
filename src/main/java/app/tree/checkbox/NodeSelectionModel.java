/*
 * Keeps the checked state of TreeNode2 objects apart from the nodes themselves.
 */
package app.tree.checkbox;

public interface NodeSelectionModel
 {
	boolean isSelected(TreeNode2 node);
	void setSelected(TreeNode2 node, boolean is_selected);
}

/*
 * Strategy that a TreeCellPanel uses to arrange its child components and to recolor them for each
 * row.
 */
package app.tree.checkbox;

import javax.swing.JTree;

interface CellLayout
{
	void buildLayout();
	void updateColors(boolean is_selected, boolean cell_focused, JTree tree);
}

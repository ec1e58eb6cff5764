/*
 * Lays out a TreeCellPanel with the check box on the left and a transparent inner panel holding
 * the icon and the text. Only the text label is recolored for each row.
 */
package app.tree.checkbox;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.ui2.ComponentHelper;

class InlineLayout implements CellLayout
{

	InlineLayout(TreeCellPanel this_cell)
	{
		owner = this_cell;
	}

	/* (non-Javadoc)
	 * @see app.tree.checkbox.CellLayout#buildLayout()
	 */
	@Override
	public void buildLayout()
	{
		// The owner and the inner panel stay transparent, so only the opaque text label shows the
		// selection background.
		owner.setOpaque(false);
		owner.setLayout(new BorderLayout());
		owner.add(BorderLayout.WEST, owner.checkBox);
		JPanel panel = new JPanel();
		owner.add(BorderLayout.CENTER, panel);
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.WEST, owner.iconLabel);
		panel.add(BorderLayout.CENTER, owner.prepareLabel(owner.textLabel));
		panel.setOpaque(false);
	}

	 /* (non-Javadoc)
	  * @see app.tree.checkbox.CellLayout#updateColors(boolean, boolean, javax.swing.JTree)
	  */
	 @Override
	 public void updateColors(boolean is_selected, boolean cell_focused, JTree tree)
	 {
		Border border;
		if (cell_focused)
		{
			border = UIManager.getBorder("List.focusCellHighlightBorder");
		}
		else
		{
			// Unfocused rows still get a border, taken from ComponentHelper under the same key.
			border = ComponentHelper.getUiBorder("List.focusCellHighlightBorder");
		}
		Color bg;
		Color fg;
		if (is_selected)
		{
			bg = UIManager.getColor("Tree.selectionBackground");
			fg = UIManager.getColor("Tree.selectionForeground");
		}
		else
		{
			// Unselected rows take the tree's own colors.
			bg = tree.getBackground();
			fg = tree.getForeground();
		}
		
		owner.styleLabel(owner.textLabel, border, bg, fg, is_selected);
		 
		 
	 }

	final TreeCellPanel owner;
 };

/*
 * Lays out a TreeCellPanel with the icon on the left and an opaque inner panel that holds the
 * check box and the text. The focus border and the selection background go on that inner panel.
 */
package app.tree.checkbox;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.ui2.ComponentHelper;

class SeparatePanelLayout implements CellLayout
{

	SeparatePanelLayout(TreeCellPanel this_cell)
	{
		owner = this_cell;
	}

	/* (non-Javadoc)
	 * @see app.tree.checkbox.CellLayout#buildLayout()
	 */
	@Override
	public void buildLayout()
	{
		// UGLY: 2 panels
		innerPanel = new JPanel();
		// Opaque so its background marks the selected row behind both the check box and the text,
		// while the icon stays outside it.
		innerPanel.setOpaque(true);
		innerPanel.setLayout(new BorderLayout());
		innerPanel.add(BorderLayout.WEST, owner.checkBox);
		innerPanel.add(BorderLayout.CENTER, owner.textLabel);
		owner.setLayout(new BorderLayout());
		owner.add(BorderLayout.WEST, owner.iconLabel);
		owner.add(BorderLayout.CENTER, innerPanel);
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
			border = ComponentHelper.getUiBorder("List.focusCellHighlightBorder");
		}
		// innerPanel is created by buildLayout, so updateColors works only after that call, which
		// TreeCellPanel's constructor makes.
		innerPanel.setBorder(border);
		if (is_selected)
		{
			innerPanel.setBackground(UIManager.getColor("Tree.selectionBackground"));
			// Only the text label's foreground changes; a JLabel is transparent by default, so the
			// panel's background shows through it.
			owner.textLabel.setForeground(UIManager.getColor("Tree.selectionForeground"));
		}
		else
		{
			innerPanel.setBackground(tree.getBackground());
			owner.textLabel.setForeground(tree.getForeground());
		}
	}

	/** Holds the check box and the text label. */
	private JPanel innerPanel;
	final TreeCellPanel owner;
}

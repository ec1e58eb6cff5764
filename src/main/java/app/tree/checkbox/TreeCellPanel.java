/*
 * Base panel for check-box tree cells, holding a check box, an icon label and a text label that a
 * CellLayout strategy arranges and recolors. The constructor picks SeparatePanelLayout when
 * paint_border is true and InlineLayout otherwise, then builds the layout once. configure is
 * called for each row to copy a CheckNode's checked state, icon, text and font into the children.
 * Subclasses hook in through configureCheckBox, prepareLabel and styleLabel.
 */
package app.tree.checkbox;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.Border;

public class TreeCellPanel extends JPanel
{

	protected JCheckBox getCheckBox()
	{
		return checkBox;
	}

	 protected TreeCellPanel(boolean paint_border)
	 {
		// The check box is transparent with empty padding, so the row background shows behind it.
		checkBox.setOpaque(false);
		checkBox.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
		iconLabel = new JLabel();
		textLabel = new JLabel();
		setOpaque(false);

		if (paint_border)
		{
			layoutStrategy = new SeparatePanelLayout(this);
		}
		else
		{
			layoutStrategy = new InlineLayout(this);
		}
		// All three children must exist before this call, since both strategies add them to the
		// panel.
		layoutStrategy.buildLayout();
	}

	 protected void configure(CheckNode node, boolean is_selected, boolean cell_focused, JTree tree, boolean expanded)
	 {
		checkBox.setSelected(node.getSelected());
		configureCheckBox(checkBox, node);
		Icon icon;
		// Expanded nodes show the selected icon when it is set, and otherwise the plain icon.
		if (expanded) // icon for expanded state
		{
			icon = node.getSelectedIcon();
			if (icon == null)
			{
				icon = node.getIcon();
			}
		}
		else
		{
			icon = node.getIcon();
		}
		iconLabel.setIcon(icon);
		textLabel.setText(node.getText());
		// A null node font makes the label inherit its parent's font.
		textLabel.setFont(node.getFont());
		layoutStrategy.updateColors(is_selected, cell_focused, tree);

	}

	 protected JComponent prepareLabel(JLabel label)
	 {
		label.setOpaque(true);
		return label;
	}

	 /**
	  * Empty hook, called on every configure after the checked state is set.
	  */
	 protected void configureCheckBox(JCheckBox check_box, CheckNode node)
	 {
	}

	 protected void styleLabel(JLabel label, Border border, Color bg, Color fg, boolean is_selected)
	 {
		label.setBorder(border);
		label.setBackground(bg);
		label.setForeground(fg);
	}

	 JLabel iconLabel;
	 /** Control that displays text label for row. */
	 JLabel textLabel;
	 JCheckBox checkBox = new JCheckBox();
	 private CellLayout layoutStrategy;
};

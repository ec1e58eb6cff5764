/*
 * List renderer that shows a TreeNode2's icon and text on the default label, passing the text
 * through a PilcrowLabel. It applies the node's own border when the node has one. On Windows, the
 * selected value that a combo box shows in its own field gets the focus border.
 */
package app.tree.checkbox;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import app.ui2.PilcrowLabel;
import app.util.SystemUtil;

import sun.swing.DefaultLookup;

/**
 * Additionally properly initializes text.
 */
public class FocusBorderListRenderer extends DefaultListCellRenderer
{
	public static final Border BLACK_LINE_BORDER = BorderFactory.createLineBorder(Color.black);


	@Override
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus)
	{
		// Created lazily on the first render and reused for every later cell.
		if ( null == textHelper ) textHelper = new PilcrowLabel();
		Component disp_component = super.getListCellRendererComponent(
							list,
							 value,
							 index,
							 isSelected,
							 cellHasFocus);
		// Values that are not TreeNode2 throw ClassCastException. A null value keeps the default
		// rendering.
		TreeNode2 node = (TreeNode2) value;
		if ( disp_component instanceof JLabel && null != node ) 
		{
			JLabel label = (JLabel) disp_component; 
			label.setIcon(node.getIcon());
			textHelper.setText(node.getText());
			// The text is set on the helper and read back, so the label shows whatever text the
			// helper produces.
			label.setText(textHelper.getText() );
			Border node_border = node.getBorder();
			if ( null!=node_border )
			{
				label.setBorder(node_border);
			}
			
			applyFocusBorder(label, ui, index, isSelected);
		}
		return disp_component;
	}

	public static void applyFocusBorder(JLabel label, ComponentUI ui, int index, boolean isSelected)
	{
		// Index -1 is the value a combo box draws in its own field rather than in the popup list.
		// Only that cell gets the focus border, and only when it is selected on Windows.
		if ( -1==index && isSelected && SystemUtil.isWindows() )
		{
			label.setBorder(
								DefaultLookup.getBorder(
							label, 
							ui, 
							"List.focusCellHighlightBorder"));
		}
	}

	private PilcrowLabel textHelper = null;
}

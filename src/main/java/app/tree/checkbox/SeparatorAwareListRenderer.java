package app.tree.checkbox;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.ListCellRenderer;

/** Adds support of separator nodes to the delegate.
 * If given item is a separator it is returned as is, otherwise the component from delegate is returned.
 * Also support custom "node text". */

public class SeparatorAwareListRenderer implements ListCellRenderer
{

	public SeparatorAwareListRenderer(ListCellRenderer this_delegate)
	{
		this.delegate = this_delegate;
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(
		JList list,
		Object value,
		int index,
		boolean isSelected,
		boolean cellHasFocus)
	{
		// The delegate always runs first, even when its result is replaced by a separator.
		Component disp_component = delegate.getListCellRendererComponent(
							list,
							 value,
							 index,
							 isSelected,
							 cellHasFocus);
		 if ( value instanceof TreeNode2 )
		 {
			 TreeNode2 node = (TreeNode2) value; 
			 Object node_data = node.getValue();
			 if ( node_data instanceof JSeparator )
			 {
				 // The JSeparator stored as the node value is returned itself.
				 disp_component = (JSeparator) node_data;
			 }
			 else if ( disp_component instanceof JLabel )
			 {
				 // Replaces whatever text the delegate set with the node text, which may be null.
				 String node_text = node.getText();
				 ((JLabel) disp_component).setText(node_text);
			 }
		 }
		return disp_component;
	}

	private final ListCellRenderer delegate; 
}

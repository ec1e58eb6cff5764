/*
 * Extends NodeRenderer with a label on the right of each row. It shows an ExtraIconNode's extra
 * icon and is hidden when there is no such icon or when the value is another node type. The rest
 * of the row is drawn by NodeRenderer.render.
 */
package app.tree.checkbox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Allows additional EAST icon to be set with renderer.
 */
public class EastIconNodeRenderer extends NodeRenderer
{
	public EastIconNodeRenderer()
	{
		this(false);
	}

	/**
	 * @param is_transparent_for_unselected
	 */
	public EastIconNodeRenderer(boolean is_transparent_for_unselected)
	{
		super(is_transparent_for_unselected);
		eastLabel = new JLabel();
		// BorderLayout EAST keeps the extra icon at the trailing edge, beside the text in the
		// CENTER.
		add(BorderLayout.EAST, eastLabel);

	}

	/* (non-Javadoc)
	 * @see app.tree.checkbox.NodeRenderer#render(java.lang.Object, boolean, boolean, boolean, java.awt.Component)
	 */
	@Override
	protected Component render(Object value, boolean isSelected, boolean cellHasFocus, boolean expanded, Component host_component)
	{
		if ( transparentUnselected && !isSelected )
		{
			eastLabel.setOpaque(false);
		}
		TreeNode2 treeNode = (TreeNode2) value;
		boolean enabled = host_component.isEnabled();
		if ( null!=treeNode )
		{
			if ( treeNode instanceof ExtraIconNode )
			{
				ExtraIconNode extra_icon_node = (ExtraIconNode) treeNode;
				Icon extra_icon = extra_icon_node.getExtraIcon();
				if ( null==extra_icon )
				{
					eastLabel.setVisible(false);
				}
				else
				{
					eastLabel.setVisible(true);
					eastLabel.setIcon(extra_icon);
				}
			}
			else
			{
				eastLabel.setVisible(false);
			}
			
		}
		// The check runs before super.render updates this panel's enabled state, so the east label
		// follows the host whenever the two differ.
		if ( enabled != isEnabled() )
		{
			eastLabel.setEnabled(enabled);
		}
		return super.render(value, isSelected, cellHasFocus, expanded, host_component);
	}

	private JLabel eastLabel = null;
}

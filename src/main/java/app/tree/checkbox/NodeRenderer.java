/*
 * Renders a TreeNode2 as an icon label on the left and a text label in the center, for JList cells
 * and for JTree rows, where the node is the DefaultMutableTreeNode's user object. Both entry
 * points call render, which sets the icon, text, font, tooltip and colors and returns this same
 * panel resized to its preferred size. Subclasses change the result through getFontFor, getTextFor
 * and applyColors, or add a component beside the text with addContent. A host set with
 * setHostComponent replaces the list or tree as the source of colors and enabled state.
 */
package app.tree.checkbox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

import app.ui2.ComponentHelper;
import app.ui2.PilcrowLabel;

/**
 * Renders a node's icon and text in lists and trees.
 */
public class NodeRenderer extends JPanel implements ListCellRenderer, TreeCellRenderer
{

	private JLabel iconLabel = null;
	private JLabel textLabel = null;
	/**
	 * When true, unselected rows are painted without label backgrounds, so the host shows through.
	 */
	protected boolean transparentUnselected;
	
	
	public final JLabel getTextLabel()
	{
		return textLabel;
	}

	public final JLabel getIconLabel()
	{
		return iconLabel;
	}

	public NodeRenderer()
	{
		this(false);
	}

	public NodeRenderer(boolean is_transparent_for_unselected)
	{
		iconLabel = new JLabel();
		transparentUnselected = is_transparent_for_unselected;
		textLabel = new PilcrowLabel();
		// Opaque so the background set in applyColors is painted.
		textLabel.setOpaque(true);
		setLayout(new BorderLayout());
		add(BorderLayout.WEST, iconLabel);
		add(BorderLayout.CENTER, textLabel );
		setOpaque(false);
	}

	/**
	 * Moves the text label into a new center panel, to the west of the given component. That panel
	 * replaces the text label as this renderer's center child.
	 */
	protected final void addContent(JComponent component)
	{
		JPanel panel = new JPanel();
		panel.setOpaque(false);
		add(BorderLayout.CENTER, panel);
		panel.setLayout(new BorderLayout());
		panel.add(BorderLayout.WEST, textLabel );
		panel.add(BorderLayout.CENTER, component);
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(javax.swing.JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// The value must be a DefaultMutableTreeNode; only its user object reaches render.
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		Object user_data = node.getUserObject();
		return render(user_data, isSelected, hasFocus, expanded, tree);
	}

	private Component hostComponent = null;
	public void setHostComponent(Component component)
	{
		 hostComponent = component;
	}
	protected Component render(Object value, boolean isSelected, boolean cellHasFocus, boolean expanded, Component host_component)
	{
		// A host set through setHostComponent overrides the list or tree passed in.
		if ( null!=hostComponent ) host_component = hostComponent;
		if ( transparentUnselected && !isSelected )
		{
			iconLabel.setOpaque(false);
			textLabel.setOpaque(false);
		}
		else
		{
			textLabel.setOpaque(true);
		}
		TreeNode2 treeNode = (TreeNode2) value;
		// The enabled state is read from the host, so a disabled list or tree draws disabled rows.
		boolean enabled = host_component.isEnabled();
		// A null value keeps the previous content and colors; only the enabled state and size are
		// updated.
		if ( null!=treeNode )
		{
			Icon icon = null;
			// Expanded rows prefer the selected icon and fall back to the plain icon when it is
			// null. Lists always pass expanded as false.
			if ( expanded )
			{
				icon = treeNode.getSelectedIcon();
			}
			if ( null==icon )
			{
				icon = treeNode.getIcon();
			}
			
			iconLabel.setIcon(icon);
			textLabel.setText( getTextFor(treeNode, enabled) );
			Font font = getFontFor(treeNode);
			textLabel.setFont(font);
			setToolTipText(treeNode.getTooltip() );
			
			Color bg;
			Color fg;
			if ( !isSelected )
			{
				bg = host_component.getBackground();
				fg = host_component.getForeground();
			}
			else
			{
				// Lists supply their own selection colors; any other host uses the tree colors
				// from UIManager.
				if ( host_component instanceof JList )
				{
					JList list = (JList) host_component;
					bg = list.getSelectionBackground();
					fg = list.getSelectionForeground();
				}
				else
				{
					bg = UIManager.getColor("Tree.selectionBackground");
					fg = UIManager.getColor("Tree.selectionForeground");
				}
			}
			applyColors(isSelected, cellHasFocus, bg, fg, host_component, textLabel );
		}
		// Enabled state is changed only when it differs from the panel's, and then on the panel
		// and both labels.
		if ( enabled != isEnabled() )
		{
			setEnabled(enabled);
			iconLabel.setEnabled(enabled);
			textLabel.setEnabled(enabled);
		}
		// Sizing to the preferred size and validating lays out the labels for the new content
		// before the component is returned for painting.
		setSize(getPreferredSize());
		validate();
		return this;
	}

	/**
	 * May be overridden for using non-default fonts
	 * @param treeNode
	 * @return
	 */
	protected Font getFontFor(TreeNode2 treeNode)
	{
		Font font = treeNode.getFont();
		if ( null==font )
		{
			// Nodes without a font use the look-and-feel label font.
			font = UIManager.getFont("Label.font");
		}
		return font;
	}

	/**
	 * 	May be overriden for reaction on cell selection/focused state.
	 * @param isSelected
	 * @param cellHasFocus
	 * @param bg
	 * @param fg
	 * @param source 
	 * @param labe 
	 */
	protected void applyColors(boolean isSelected, boolean cellHasFocus, Color bg, Color fg, Component source, JLabel labe)
	{
		labe.setBackground(bg);
		labe.setForeground(fg);
		Border border;
		// Unfocused cells get ComponentHelper's border for the key; focused cells get the
		// look-and-feel focus border.
		if ( !cellHasFocus )
		{
			border = ComponentHelper.getUiBorder("List.focusCellHighlightBorder");
		}
		else
		{ 
			border = UIManager.getBorder("List.focusCellHighlightBorder");
		}
		labe.setBorder(border);
	}

	/**
	 * May be overriden for formatting the text.
	 * @param treeNode
	 */
	protected String getTextFor(TreeNode2 treeNode, boolean enabled)
	{
		return treeNode.getText();
	}

	/* (non-Javadoc)
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
	 */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Lists have no expanded state, so expanded is always false.
		return render(value, isSelected, cellHasFocus, false, list );
	}

}

/*
 * Tree node with an optional second icon, which EastIconNodeRenderer shows at the row's right
 * edge. Constructors without that icon leave it null, which hides the label.
 */
package app.tree.checkbox;

import javax.swing.Icon;

public class ExtraIconNode extends TreeNode2
{
	public ExtraIconNode(String text)
	{
		this(text, null, null);
	}

	public ExtraIconNode(String text, Icon icon)
	{
		this(text, icon, null);
	}
	
	public ExtraIconNode(String text, Icon icon, Object value)
	{
		super(text, icon, value);
	}

	public ExtraIconNode(String text, Icon icon, Icon extra_icon, Object value)
	{
		super(text, icon, value);
		extraIcon = extra_icon;
	}

	public void setExtraIcon(Icon value)
	{
		extraIcon = value;
	}

	public Icon getExtraIcon()
	{
		return extraIcon;
	}

	private Icon extraIcon = null;
}

package app.tree.checkbox;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.border.Border;

/**
 * Display data for list, combo and tree rows: text, icons, tooltip, font, border and an arbitrary
 * value.
 */
public class TreeNode2
{
	public TreeNode2(String text)
	{
		this(text, null, null);
	}

	public TreeNode2(String text, Icon icon)
	{
		this(text, icon, null);
	}

	public TreeNode2(String text, Icon icon, Object value)
	{
		setText(text);
		setIcon(icon);
		setValue(value);
	}

	@Override
	public String toString()
	{
		// Lets default renderers and combo boxes show the text; may return null.
		return getText();
	}

	/**
	 * @return Returns the text.
	 */
	public String getText()
	{
		return text;
	}
	/**
	 * @param value	The text to set.
	 */
	public void setText(String value)
	{
		this.text = value;
	}
	/**
	 * @return Returns the icon.
	 */
	public Icon getIcon()
	{
		return icon;
	}
	/**
	 * @param value	The icon to set.
	 */
	public void setIcon(Icon value)
	{
		this.icon = value;
	}
	/**
	 * @return Returns the value.
	 */
	public Object getValue()
	{
		return value;
	}
	/**
	 * @param value	The value to set.
	 */
	public void setValue(Object value)
	{
		this.value = value;
	}
	private Icon icon = null;
	/**
	 * Used for expanded rows; when null, the plain icon is shown.
	 */
	private Icon selectedIcon = null;
	private String text = null;
	private String tooltip = null;
	private Object value = null;
	/** May be null. */
	private Border border;

	/**
	 * @return Returns the tooltip.
	 */
	public String getTooltip()
	{
		return tooltip;
	}
	/**
	 * @param value	The tooltip to set.
	 */
	public void setTooltip(String value)
	{
		this.tooltip = value;
	}
	public Icon getSelectedIcon()
	{
		return selectedIcon;
	}
	/**
	 * Sets the selectedIcon 
	 * @param selectedIcon 	The selectedIcon to set.
	 */
	public void setSelectedIcon(Icon selectedIcon)
	{
		this.selectedIcon = selectedIcon;
	}
	public void setBorder(Border border)
	{
		this.border = border;
	}
	/**
	 * @return may be null
	 */
	public Border getBorder()
	{
		return border;
	}

	/**
	 * Matches by identity, not equals, and returns the first match or null; null data matches the
	 * first node whose value is null.
	 */
	public static TreeNode2 findItem(JComboBox combo, Object data)
	{
		TreeNode2 item = null;
		int item_count = combo.getItemCount();
		for( int i=0; i<item_count; i++)
		{
			Object curr_item = combo.getItemAt(i);
			if ( curr_item instanceof TreeNode2 && data == ((TreeNode2) curr_item).getValue() )
			{
				item = (TreeNode2) curr_item;
				break;
			}
		}
		return item;
	}

	public Font getFont()
	{
		return font;
	}

	public void setFont(Font font)
	{
		this.font = font;
	}

	/**
	 * Null means the renderer's default font.
	 */
	private Font font = null;
}

/*
 * Label that reads its text and icon from the tab holding its header each time they are asked for,
 * so changes show after a relayout. It returns null for both while the header is in no tab.
 */
package app.ui2;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

class TabTitleLabel extends JLabel
{
	final JTabbedPane tabbedPane;
	final TabHeader header;
	
	TabTitleLabel(TabHeader header, JTabbedPane tabbedPane)
	{
		super();
		this.header = header;
		this.tabbedPane = tabbedPane;
	}
	
	public Icon getIcon()
	{
		int index = tabbedPane.indexOfTabComponent(header);
		if (index != -1)
		{
			return tabbedPane.getIconAt(index);
		}
		else
		{
			return null;
		}
	}
	
	public String getText()
	{
		int index = tabbedPane.indexOfTabComponent(header);
		if (index != -1)
		{
			return tabbedPane.getTitleAt(index);
		}
		else
		{
			return null;
		}
	}
	
}

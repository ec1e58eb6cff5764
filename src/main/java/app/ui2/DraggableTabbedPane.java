/*
 * Tabbed pane whose tabs can be reordered by dragging, through a TabDragHandler that listens to
 * the pane's own mouse events. Every inserted tab gets a TabHeader whose close button reports to
 * the given TabCloseListener.
 */
package app.ui2;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

public class DraggableTabbedPane extends JTabbedPane
{
	private final TabCloseListener closeListener;
	
	public DraggableTabbedPane(TabCloseListener closeListener)
	{
		super();
		this.closeListener = closeListener;
		TabDragHandler mouseHandler = new TabDragHandler(this, this);
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
	}
	
	public void setTitleAt(int index, String string)
	{
		super.setTitleAt(index, string);
		// The header's label reads the title live, so it only needs a new layout to fit the new
		// width.
		getTabComponentAt(index).doLayout();
	}
	
	public void insertTab(
		String title, Icon icon, Component component,
		String tip, int index)
	{
		super.insertTab(title, icon, component, tip, index);
		setTabComponentAt(index, new TabHeader(this, closeListener));
	}
	
	/**
	 * Move tab after component. 
	 */
	public void moveTabAfter(Component tab, Component afterTab)
	{
		int tabIndex = indexOfComponent(tab);
		int afterTabIndex = indexOfComponent(afterTab);
		
		//nothing to do when the tab already follows afterTab
		if (tabIndex != afterTabIndex + 1)
		{
			// Removing and reinserting the tab disturbs the selection, so the selected component
			// is saved and reselected. For example, with A B C D, moving D after A calls
			// moveTab(3, 1) and gives A D B C.
			Component selected = getSelectedComponent();
			new TabDragHandler(this, this).moveTab(
				tabIndex, 
				afterTabIndex + 1);
			setSelectedComponent(selected);
		}
	}
}

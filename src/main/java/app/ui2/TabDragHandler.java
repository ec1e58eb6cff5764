/*
 * Lets the user reorder tabs by dragging. A press records the tab under the pointer and takes a
 * snapshot of every tab's bounds, each drag over another tab moves the dragged tab there and
 * selects it, and release clears the state. DraggableTabbedPane also calls moveTab directly.
 */
package app.ui2;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

class TabDragHandler implements MouseListener, MouseMotionListener
{
	private final JTabbedPane tabbedPane;
	private int dragIndex;
	private Rectangle[] tabBounds;
	final DraggableTabbedPane owner;
	
	public TabDragHandler(DraggableTabbedPane owner, JTabbedPane tabbedPane)
	{
		this.owner = owner;
		this.tabbedPane = tabbedPane;
	}

	//MouseListener implementation
	public void mouseClicked(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		// This is -1 when the press is not on a tab, which makes later drags do nothing.
		dragIndex = owner.getUI().tabForCoordinate(tabbedPane, e.getX(), e.getY());
		int tabCount = tabbedPane.getTabCount();
		tabBounds = new Rectangle[tabCount];
		for (int i = 0; i < tabCount; i++)
		{
			Rectangle bounds = owner.getUI().getTabBounds(tabbedPane, i);
			tabBounds[i] = bounds;
		}
	}

	//MouseMotionListener impl
	
	public void mouseDragged(MouseEvent e)
	{
		//ignore drags that did not start on a tab
		//using dragIndex valid state as indicator
		if (dragIndex < 0)
		{
			return;
		}
		
		boolean inTabbedPane = tabbedPane.contains(e.getPoint());
		if (inTabbedPane)
		{
			int currentDragIndex = -1;
			// The bounds come from the snapshot taken at press time and are not refreshed after
			// each move; the last rectangle that contains the point wins.
			for (int i = 0, len = tabBounds.length; i < len; i++)
			{
				if (tabBounds[i].contains(e.getPoint()))
				{
					currentDragIndex = i;
				}
			}
			if (currentDragIndex != -1 
				&& currentDragIndex != dragIndex)
			{
				moveTab(dragIndex, currentDragIndex);
				tabbedPane.setSelectedIndex(currentDragIndex);
				// Follows the tab to its new index, so the next drag step moves it from there.
				dragIndex = currentDragIndex;
			}
		}
	}
	
	public void moveTab(int fromIndex, int toIndex)
	{
		Component comp = tabbedPane.getComponentAt(fromIndex);
		
		String title = tabbedPane.getTitleAt(fromIndex);
		Icon icon = tabbedPane.getIconAt(fromIndex);
		String tip = tabbedPane.getToolTipTextAt(fromIndex);
		
		tabbedPane.removeTabAt(fromIndex);
		// The target is clamped to the count after removal: moving tab 0 of 3 to index 2 leaves 2
		// tabs and inserts at 2, the end. Only the title, icon, tip and component are carried
		// over.
		tabbedPane.insertTab(title, icon, comp, tip, Math.min(toIndex, tabbedPane.getTabCount()));
		
	}

	public void mouseReleased(MouseEvent e)
	{
		dragIndex = -1;
		tabBounds = null;
	}

	public void mouseMoved(MouseEvent e)
	{						
	}
	
}

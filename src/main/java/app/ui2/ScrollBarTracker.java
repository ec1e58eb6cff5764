/*
 * Scrolls one scroll bar just enough to reveal a rectangle, with subclasses choosing the axis
 * through getStart and getExtent. Until setScrollBar has been called, the other public methods do
 * nothing.
 */
package app.ui2;

import java.awt.Rectangle;
import java.awt.event.AdjustmentListener;

import javax.swing.JScrollBar;

abstract class ScrollBarTracker
{
	public void addScrollListener(AdjustmentListener listener)
	{
		if (listener != null && scrollBar != null)
			scrollBar.addAdjustmentListener(listener);
	}
	
	public void removeScrollListener(AdjustmentListener listener)
	{
		if (listener != null && scrollBar != null)
			scrollBar.removeAdjustmentListener(listener);
	}

	private JScrollBar scrollBar = null;
	 
	public final void setScrollBar(JScrollBar scrollBar)
	{
		this.scrollBar = scrollBar;
	}
	
	private void scrollRectangleIntoView(final Rectangle r, final int start)
	{			
		final int end = start + getExtent(r);			
		int visibleAmount = scrollBar.getVisibleAmount();
		if (end > (scrollBar.getValue() + visibleAmount))
		{
			scrollBar.setValue(end - visibleAmount);
		}			
	}
	
	protected abstract int getExtent(Rectangle r);
	
	private void scrollTo(final int start)
	{
		scrollBar.setValue(start);
	}

	public final void scrollToRectangle(final Rectangle r)
	{
		if (scrollBar != null)
		{
			int start = getStart(r);
			// A rectangle that starts above the view is aligned to its start; otherwise its end is
			// brought to the far edge. For example, value 100, visible 50, start 120 and extent 40
			// give end 160 and a new value of 110.
			if (start < scrollBar.getValue())
			{
				scrollTo(start);
			}
			else
			{				
				scrollRectangleIntoView(r, start);					
			}			
		}
	}
	
	protected abstract int getStart(Rectangle r);
}

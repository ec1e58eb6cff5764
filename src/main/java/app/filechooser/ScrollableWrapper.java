package app.filechooser;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.Scrollable;

/**
 * The scrollable wrapper wraps a scrollable component and makes it
 * available for scrolling. Sizes are forwarded to the wrapped
 * component, and the scrolling behaviour is taken from it.
 */
class ScrollableWrapper extends JLayeredPane implements Scrollable
{
	/**
	 * The component being wrapped.
	 */
	private JComponent wrapped;

	/**
	 * Modifies the natural width of the component.
	 */
	private final int extraWidth;

	/**
	 * Modifies the natural height of the component.
	 */
	private final int extraHeight;

	/**
	 * Constructs a scrollable wrapper which keeps the original
	 * preferred size of the wrapped component.
	 * @param wrapped The component being wrapped; non-null.
	 */
	public ScrollableWrapper(JComponent wrapped)
	{
		// With zero extras, getPreferredSize returns the wrapped component's own preferred size.
		this(wrapped, 0, 0);
	}

	/**
	 * Constructs a scrollable wrapper with a custom preferred size.
	 * @param wrapped The component being wrapped; non-null.
	 * @param extraWidth The number of pixels the wrapped component's
	 *  natural width will be extended by.
	 * @param extraHeight The number of pixels the wrapped component's
	 *  natural height will be extended by.
	 */
	public ScrollableWrapper(JComponent wrapped, int extraWidth, int extraHeight)
	{
		this.wrapped = wrapped;
		this.extraWidth = extraWidth;
		this.extraHeight = extraHeight;
	}

	@Override
	public void setSize(int width, int height)
	{
		super.setSize(width, height);
		// Size and preferred size are forwarded so the wrapped component always matches the pane.
		wrapped.setSize(width, height);
	}

	@Override
	public void setPreferredSize(Dimension d)
	{
		super.setPreferredSize(d);
		wrapped.setPreferredSize(d);
	}

	@Override
	public Dimension getSize()
	{
		// Reports the wrapped component's size, not the pane's own.
		return wrapped.getSize();
	}

	@Override
	public Dimension getPreferredSize()
	{
		// Otherwise the extras are added. For example, 300 x 200 with extras 10 and 20 gives 310 x
		// 220.
		if (extraWidth == 0 && extraHeight == 0)
			return wrapped.getPreferredSize();
		Dimension d = wrapped.getPreferredSize();
		d.setSize(d.width + extraWidth, d.height + extraHeight);
		return d;
	}

	@Override
	public Dimension getPreferredScrollableViewportSize()
	{
		// The wrapped component must implement Scrollable, or each of these delegating calls
		// throws ClassCastException.
		return ((Scrollable) wrapped).getPreferredScrollableViewportSize();
	}

	@Override
	public int getScrollableUnitIncrement(
		Rectangle visibleRect, int orientation, int direction)
	{
		return ((Scrollable) wrapped).getScrollableUnitIncrement(visibleRect,
			orientation, direction);
	}

	@Override
	public int getScrollableBlockIncrement(
		Rectangle visibleRect, int orientation, int direction)
	{
		return ((Scrollable) wrapped).getScrollableBlockIncrement(visibleRect,
			orientation, direction);
	}

	@Override
	public boolean getScrollableTracksViewportWidth()
	{
		return ((Scrollable) wrapped).getScrollableTracksViewportWidth();
	}

	@Override
	public boolean getScrollableTracksViewportHeight()
	{
		return ((Scrollable) wrapped).getScrollableTracksViewportHeight();
	}
}

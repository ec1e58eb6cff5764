package app.lannolin;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * 
 * Resizes the file column whenever the component holding the table is
 * resized.
 * 
 * @see UpdatePackPanel
 * 
 */
class ColumnResizeListener implements ComponentListener
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	ColumnResizeListener(UpdatePackPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void componentHidden(ComponentEvent e)
	{
	}

	@Override
	public void componentMoved(ComponentEvent e)
	{
	}

	/**
	 * Update the panel to adjust corresponding size.
	 */
	@Override
	public void componentResized(ComponentEvent e)
	{
		// This fires for the table's viewport, so the file column is widened to whatever width the
		// update column leaves.
		owner.resizeColumns();
	}

	@Override
	public void componentShown(ComponentEvent e)
	{
	}
}

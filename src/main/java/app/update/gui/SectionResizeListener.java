/*
 * Re-runs the section's sizing whenever the scroll pane is resized, since the filler and collapsed
 * body sizes come from the viewport; other component events are ignored.
 */
package app.update.gui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class SectionResizeListener implements ComponentListener
{
	SectionResizeListener(SectionAncestorListener p)
	{
		this.parent = p;
	}

	public void componentHidden(ComponentEvent e)
	{
	}

	public void componentMoved(ComponentEvent e)
	{
	}

	public void componentResized(ComponentEvent e)
	{
		parent.section.updateLayoutSize();
	}

	public void componentShown(ComponentEvent e)
	{
	}

	final SectionAncestorListener parent;
}

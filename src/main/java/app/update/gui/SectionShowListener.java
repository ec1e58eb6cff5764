/*
 * Waits for a newly added item body to be laid out: on each resize, move or show it checks that
 * the body is showing with positive y, width and height, and only then removes itself, sizes the
 * section's filler and queues the section's layoutHelper. Hidden events are ignored.
 */
package app.update.gui;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.SwingUtilities;

class SectionShowListener implements ComponentListener
{

	SectionShowListener(ItemSection section)
	{
		this.section = section;
	}

	public void componentResized(ComponentEvent e)
	{
		this.updateWhenShown(e);
	}

	public void componentMoved(ComponentEvent e)
	{
		this.updateWhenShown(e);
	}

	public void componentShown(ComponentEvent e)
	{
		this.updateWhenShown(e);
	}

	public void componentHidden(ComponentEvent e)
	{
	}

	private void updateWhenShown(ComponentEvent e)
	{
		Component component = (Component)e.getComponent();
		if (component.isShowing() && (component.getY() > 0) && (component.getHeight() > 0) && (component.getWidth() > 0))
		{
			component.removeComponentListener(this);

			this.section.updateLayoutSize();
			SwingUtilities.invokeLater(this.section.layoutHelper);
		}
	}

	final ItemSection section;
}

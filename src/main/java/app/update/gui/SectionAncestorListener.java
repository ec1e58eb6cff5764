/*
 * Fires once: on the section panel's first ancestor it unregisters itself, then hooks the
 * enclosing scroll pane's vertical adjustments and resizes so each re-runs updateLayoutSize. The
 * panel must already sit in a JScrollPane.
 */
package app.update.gui;

import javax.swing.JScrollPane;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class SectionAncestorListener implements AncestorListener
{
	SectionAncestorListener(ItemSection section)
	{
		this.section = section;
	}

	public void ancestorAdded(AncestorEvent event)
	{
		event.getComponent().removeAncestorListener(this);
		JScrollPane sp = this.section.findScrollPane();
		sp.getVerticalScrollBar().addAdjustmentListener(new SectionScrollListener(SectionAncestorListener.this));
		sp.addComponentListener(new SectionResizeListener(SectionAncestorListener.this));
	}

	public void ancestorMoved(AncestorEvent event)
	{
	}

	public void ancestorRemoved(AncestorEvent event)
	{
	}

	final ItemSection section;
}

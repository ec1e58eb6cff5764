/*
 * Re-runs the section's sizing on every vertical scroll-bar value change, reaching the section
 * through its parent listener.
 */
package app.update.gui;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class SectionScrollListener implements AdjustmentListener
{
	SectionScrollListener(SectionAncestorListener p)
	{
		this.parent = p;
	}

	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		parent.section.updateLayoutSize();
	}

	final SectionAncestorListener parent;
}

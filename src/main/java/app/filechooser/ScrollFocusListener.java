/*
 * On any scrollbar movement, if the browser panel itself holds focus, passes focus to the view's
 * focus component, which is the table.
 */
package app.filechooser;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollFocusListener implements AdjustmentListener
{
	final FileTableView owner;

	ScrollFocusListener(FileTableView owner)
	{
		this.owner = owner;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent arg0)
	{
		if (owner.browserPanel.isFocusOwner())
			owner.getFocusComponent().requestFocus();
	}
}

/*
 * Forwards component shown and hidden events to a ShowingTracker, which rechecks whether its
 * component is showing and reports only real changes.
 */
package app.menu;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ComponentShowingListener extends ComponentAdapter
{
	final ShowingTracker tracker;
	
	ComponentShowingListener(ShowingTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void componentShown(ComponentEvent e)
	{
		tracker.updateShowing();
	}
	
	@Override
	public void componentHidden(ComponentEvent e)
	{
		tracker.updateShowing();
	}
}

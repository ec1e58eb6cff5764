/*
 * Forwards hierarchy changes, such as an ancestor being added, removed or shown, to the tracker's
 * showing recheck.
 */
package app.menu;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class HierarchyShowingListener implements HierarchyListener
{
	final ShowingTracker tracker;
	
	HierarchyShowingListener(ShowingTracker tracker) {
		this.tracker = tracker;
	}
	
	@Override
	public void hierarchyChanged(HierarchyEvent e)
	{
		tracker.updateShowing();
	}

}

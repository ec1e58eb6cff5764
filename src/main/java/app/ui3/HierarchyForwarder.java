/*
 * Hands every hierarchy event to its SplitPaneSync with later set to true, so a pane still of zero
 * size is checked again on the event queue.
 */
package app.ui3;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

// Re-syncs the divider on hierarchy changes.
class HierarchyForwarder
implements
		HierarchyListener {

	HierarchyForwarder(SplitPaneSync owner) {
		this.owner = owner;
	}

	private final SplitPaneSync owner;

	@Override @SuppressWarnings("unchecked")
	public void hierarchyChanged(HierarchyEvent e) {
		owner.syncDivider(true);
	}

}

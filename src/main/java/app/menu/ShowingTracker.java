/*
 * Watches a component through component and hierarchy listeners and calls onShowingChanged only
 * when isShowing actually flips.
 */
package app.menu;

import java.awt.Component;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyListener;

abstract class ShowingTracker {
	private ComponentListener componentListener;
	private HierarchyListener hierarchyListener;
	private Component component;
	/**
	 * Starts as false, so a component that is already showing reports true on its first event.
	 */
	private boolean showing;
	
	public ShowingTracker(Component component) {
		this.component = component;
		componentListener = new ComponentShowingListener(this);
		hierarchyListener = new HierarchyShowingListener(this);
		this.component.addComponentListener(componentListener);
		this.component.addHierarchyListener(hierarchyListener);
	}
	
	final void updateShowing() {
		boolean showing = component.isShowing();
		if (this.showing == showing)
			return;
		
		this.showing = showing;
		onShowingChanged(showing);
	}
	
	public abstract void onShowingChanged(boolean showing);
}

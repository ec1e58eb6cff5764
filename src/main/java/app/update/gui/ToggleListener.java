/*
 * CollapsiblePanel callbacks: onExpanded as opening begins, onCollapsed on the animator thread
 * after closing.
 */
package app.update.gui;

public interface ToggleListener {
	void onExpanded();
	void onCollapsed();
}

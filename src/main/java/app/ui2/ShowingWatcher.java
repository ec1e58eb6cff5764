/*
 * Watches one component through a hierarchy listener and calls onShown or onHidden each time its
 * showing state flips. dispose() sets a flag at once and removes the listener later on the event
 * thread. runWhenShowing measures a group of components, then gives each one a sibling watcher
 * that applies the strategy when any of them first shows.
 */
package app.ui2;

import java.awt.Component;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

public abstract class ShowingWatcher {
  
  private final Component component;
  private HierarchyListener hierarchyListener;
  /**
   * Starts false, so the first check after construction fires onShown if the component is already
   * showing.
   */
  private boolean showing;

  public ShowingWatcher(Component c) {
    this.component = c;
    hierarchyListener = new ShowingHierarchyListener(this);
    attachListener();
  }
  
  private void attachListener() {
    component.addHierarchyListener(hierarchyListener);
  }
  
  final void detachListener() {
    component.removeHierarchyListener(hierarchyListener);
  }
  
  final void checkShowing() {
    boolean s = component.isShowing();
    // Hooks run only on a real change, so repeated hierarchy events with the same showing state do
    // nothing.
    if (showing != s) {
      showing = s;
      if (s) {
        onShown();
      } else {
        onHidden();
      }
    }
  }
  
  protected void onShown() {
  }
  
  protected void onHidden() {
  }
  
  boolean disposed;
  
  public void dispose() {
    // The flag stops callbacks right away. Removing the listener is posted to the event thread, so
    // a dispose made while hierarchy events are being delivered does not remove the listener
    // mid-dispatch.
    disposed = true;
    SwingUtilities.invokeLater(new DetachWatcherTask(this));
  }
  
  public static <Value> void runWhenShowing(LayoutStrategy<Value> strategy, Component... components) {
    // Off the event thread the whole call is re-posted and returns at once. Measuring and creating
    // the watchers therefore always happen on the event thread.
    if (!SwingUtilities.isEventDispatchThread()) {
      SwingUtilities.invokeLater(new RunWhenShowingTask(strategy, components));
      return;
    }
    Value value = strategy.measure(components);
    if (strategy.accepts(value)) {
      // Every watcher gets the same array, and each watcher is stored in it as it is built. That
      // is how the first one to react can dispose all of them.
      ShowingWatcher[] watchers = new ShowingWatcher[components.length];
      for (int i = 0; i < components.length; i++) {
        watchers[i] = new SiblingShowingWatcher(components[i], strategy, value, components, watchers);
      }
    }
  }
  
}

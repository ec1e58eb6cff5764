/*
 * Forwards every hierarchy change of the watched component to ShowingWatcher.checkShowing until
 * the watcher is disposed.
 */
package app.ui2;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

class ShowingHierarchyListener implements HierarchyListener {
  final ShowingWatcher watcher;

  ShowingHierarchyListener(final ShowingWatcher watcher) { 
    this.watcher = watcher;
  }

  @Override
  public void hierarchyChanged(HierarchyEvent e) {
    if (!((ShowingWatcher)watcher).disposed) { // See #detachListener() and #dispose() for purpose.
    watcher.checkShowing();
    }
  }

}

/*
 * Posted by ShowingWatcher.dispose(), it removes the watcher's hierarchy listener once the event
 * thread runs it.
 */
package app.ui2;

class DetachWatcherTask implements Runnable {
  final ShowingWatcher watcher;

  DetachWatcherTask(ShowingWatcher watcher) {
    this.watcher = watcher;
  }

  @Override
  public void run() {
    watcher.detachListener();
  }

}

/*
 * Posted by DragWindowListener, it sets the shared drag flag back to the value saved before a
 * cancel.
 */
package app.ui2;

class RestoreDragFlagTask implements Runnable {
  final boolean o;
  final DragWindowListener owner;

  RestoreDragFlagTask(DragWindowListener owner, boolean o) {
    this.owner = owner;
    this.o = o;
  }

  @Override
  public void run() {
    DragDropMouseHandler.dragActive = o;
  }
}

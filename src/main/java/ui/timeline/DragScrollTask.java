/*
 * Scrolls the timeline by the current drag velocity every 100 ms and ends once dragging turns
 * false.
 */
package ui.timeline;

class DragScrollTask implements Runnable {
    final TimelineView view;

    DragScrollTask(TimelineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
                while (view.dragging) {
                    view.scrollBy(view.dragVelocity);
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
            }
    }
}

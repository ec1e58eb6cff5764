/*
 * Background loop that scrolls the timeline until the pointer's tip reaches the horizontal center,
 * stepping every 100 ms at a speed graded by distance.
 */
package ui.timeline;

class AutoScrollTask implements Runnable {
    final TimelineView view;

    AutoScrollTask(TimelineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            while (true) {
                int target = view.getWidth() / 2;
                // xpoints[2] is the pointer's tip, the third point paintPointer adds, at the
                // selected entry's screen x.
                int dist = view.pointer.xpoints[2] - target;
                // Distance-to-speed table: more than 100 px moves 20, 51 to 100 moves 15, 26 to 50
                // moves 7, 13 to 25 moves 3, 7 to 12 moves 2, 3 to 6 moves 1. A nonzero distance
                // within ±2 is used as is. Example: a distance of 40 scrolls by 7 per step.
                int strength = dist;
                if (dist > 100) {
                    strength = 20;
                } else if (dist < -100) {
                    strength = -20;
                } else if (dist > 50) {
                    strength = 15;
                } else if (dist < -50) {
                    strength = -15;
                } else if (dist > 25) {
                    strength = 7;
                } else if (dist < -25) {
                    strength = -7;
                } else if (dist > 12) {
                    strength = 3;
                } else if (dist < -12) {
                    strength = -3;
                } else if (dist > 6) {
                    strength = 2;
                } else if (dist < -6) {
                    strength = -2;
                } else if (dist > 2) {
                    strength = 1;
                } else if (dist < -2) {
                    strength = -1;
                } else if (dist == 0) {
                    return;
                }
                view.scrollBy(strength);

                // Stops at either scroll limit, where the pointer cannot be moved any closer to
                // the center.
                if (view.scrollOffset <= 0 || view.scrollOffset >= view.maxScrollOffset) {
                    break;
                }

                Thread.sleep(100);

                // view.pointer is replaced on each paint, so this reads the tip as last painted
                // after the pause.
                if (target == view.pointer.xpoints[2]) {
                    break;
                }
            }
        } catch (InterruptedException ex) {
        }
    }
}

/*
 * Runs doWork on its own thread each time wake is called: the thread blocks in wait on the task's
 * monitor and wake notifies it. doWork runs while that monitor is held, so other code synchronized
 * on the task waits for it. start launches the thread; stop clears the active flag and interrupts
 * it, and the interrupted wait is logged before the loop sees the flag and ends.
 */
package util.worker;

import app.util.Log;

public abstract class LoopTask {
    private boolean running = false;
    private boolean active = false;
    /**
     * Created with the task, so it can be started only once, as Thread requires.
     */
    private Thread worker = new LoopThread(this);

    public final void wake() {
        // A wake while doWork is running is skipped rather than queued.
        if (!running) {
            try {
                synchronized (this) {
                    notify();
                }
            } catch (Throwable error) {
                Log.error(error);
            }
        }
    }

    final void runLoop() {
        while (active) {
            try {
                synchronized (this) {
                    wait();
                    running = true;
                    try {
                        doWork();
                    } catch (Throwable error) {
                        Log.error(error);
                    }
                    running = false;
                    Thread worker = this.worker;
                    Thread.yield();
                }
            } catch (Exception e) {
                Log.error(e);
            }
        }
    }

    public abstract void doWork();

    public final void stop() {
        active = false;
        worker.interrupt();
    }

    public final void start() {
        active = true;
        worker.start();
    }
}

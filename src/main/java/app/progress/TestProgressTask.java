/*
 * Demo task that counts from 0 to 100 with 10 ms pauses, stops early once finished, and then
 * reports completion. Cancel logs a line and aborts, which marks the task finished and asks the
 * listener to close.
 */
package app.progress;

import app.util.Logger;

class TestProgressTask extends AbstractProgressTask {
    @Override
    public void execute() {
        setCancellable(true);
        restart();
        for(int i = 0; i <= 100 && !isFinished(); i++) {
            setValue(i);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        complete();
    }
    
    @Override
    public void cancel() {
        Logger.setEnabled(true);
        Logger.info("CCCCCCCCCCC");
        abort();
    }

}

/*
 * Acts as a watchdog for a launched process: run waits up to 30 seconds on this object's monitor
 * and then destroys the launcher's process, unless cancel was called first.
 */
package app.ide;

import app.process.BaseExecution;
import app.util.Log;

class ProcessTimeout implements Runnable {

  private final BaseExecution launcher;
  private boolean done = false;

  public ProcessTimeout(BaseExecution launcher) {
    this.launcher = launcher;
  }

  public synchronized void cancel() {
    done = true;
    notifyAll();
  }

  public void run() {
    try {
      synchronized (this) {
        wait(30000);
        // The flag is read under the same lock that cancel takes, so a cancel before or during the
        // wait stops the destroy.
        if (done)
          return;
      }
      Process process = launcher.getProcess();
      if (process != null) {
        Log.info("Timeout on checking VS.");
        process.destroy();
      } else {
        Log.info("Timeout on checking VS. But failed to get Process from Execute to destroy the Process.");
      }
    } catch (Throwable t) {
      Log.info(t);
    }
  }

}

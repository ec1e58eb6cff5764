/*
 * Blocks until a process exits, even if waiting fails, then fires the execution's finish
 * notification, either inline through run or on its own thread.
 */
package app.process;

import app.util.Log;

class ProcessWaiter extends Thread {

    private BaseExecution execution;

    public ProcessWaiter(BaseExecution execution) {
        this.execution = execution;
    }

    public void run() {
        Process process = execution.getProcess();
        try {
            process.waitFor();
        } catch (Exception e) {
            Log.debug(e);
        }
        execution.notifyFinished();
    }
}

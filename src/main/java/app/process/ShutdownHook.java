/*
 * Shutdown-hook thread that asks the manager to stop all enabled executions.
 */
package app.process;

public class ShutdownHook extends Thread {

    private ExecutionManager manager;

    public ShutdownHook(ExecutionManager manager) {
        super();
        this.manager = manager;
    }

    public void run() {
        manager.stopAll();
    }

}

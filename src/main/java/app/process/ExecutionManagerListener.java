/*
 * Callbacks the manager fires when an execution is registered or unregistered, or when its process
 * finishes.
 */
package app.process;

public interface ExecutionManagerListener {

    void onAdded(ExecutionManager manager, BaseExecution e);

    void onRemoved(ExecutionManager manager, BaseExecution e);

    void onFinished(ExecutionManager manager, BaseExecution e);
}

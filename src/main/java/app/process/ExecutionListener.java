/*
 * Callbacks an execution fires on its own listeners at start and finish.
 */
package app.process;

public interface ExecutionListener {

    void onStarted(BaseExecution execution);

    void onFinished(BaseExecution execution);
}

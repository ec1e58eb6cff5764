/*
 * Contract that the dialog and launchers rely on: run or cancel the task, read its range, value,
 * title, status and flags, and attach a listener and host component.
 */
package app.progress;

import java.awt.Component;

public interface ProgressTask {
    
    void execute();
    void cancel();
    String getTitle();
    int getMaximum();
    int getMinimum();
    int getValue();
    boolean isCancellable();
    void setListener(ProgressListener listener);
    void setComponent(Component component);
    String getStatus();
    boolean isFinished();
    void setFinished(boolean finished);
}

/*
 * Callbacks through which a task reports its changes. Each callback carries the source task, which
 * for sectioned tasks is the top-level owner rather than the child that changed. Message events
 * carry their text directly, because the task does not store it.
 */
package app.progress;

/**
 * ProgressDialog will listen for progress events as AbstractSectionedTask notifies its listeners using this
 * interface.
 */
public interface ProgressListener {

    void onRestarted(ProgressTask source);

    void onMessagesReplaced(ProgressTask source, String messages);

    void onMessagePaneToggled(ProgressTask source, boolean visible);

    void onTitleChanged(ProgressTask source);

    void onMessageAppended(ProgressTask source, String message);

    void onStatusChanged(ProgressTask source);

    void onMaximumChanged(ProgressTask source);

    void onMinimumChanged(ProgressTask source);

    void onValueChanged(ProgressTask source);

    void onCompleted(ProgressTask source);

    void onCloseRequested(ProgressTask source);

	void onCancellableChanged(ProgressTask progressTask);
}

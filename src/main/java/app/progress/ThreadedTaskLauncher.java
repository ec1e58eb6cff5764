package app.progress;

/**
 * This class is an AbstractToggle for a background task; it runs the task
 * with getState().execute() in a separate thread.
 */
public class ThreadedTaskLauncher extends AbstractToggle {

	@Override
	public void onToggle() {
		// Starts a new thread on each call so the caller is not blocked by the task.
		new SpellCheckSuspendingRunner(this).start();
	}

}

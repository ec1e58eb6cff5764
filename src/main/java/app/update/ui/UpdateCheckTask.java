/*
 * Runnable queued by UpdateCheckListener; it calls the settings page's checkUpdates on the event
 * thread.
 */
package app.update.ui;

class UpdateCheckTask implements Runnable {
    final UpdateCheckListener checkAction;

    UpdateCheckTask(UpdateCheckListener checkAction) {
        this.checkAction = checkAction;
    }

    public void run() {
        checkAction.dialog.checkUpdates();
    }
}

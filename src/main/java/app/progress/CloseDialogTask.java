/*
 * Closes the given dialog when run; closeDialog queues it so the close happens on the Swing event
 * thread.
 */
package app.progress;

class CloseDialogTask implements Runnable {
    final ProgressDialog dialog;
    CloseDialogTask(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.close();
    }
}

/*
 * Moves the wizard past the download page; it is queued on the event thread when nothing needs
 * downloading.
 */
package app.download;

class CompleteTask implements Runnable {
    final DownloadPanel owner;

    CompleteTask(DownloadPanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.getListener().next(owner);
    }
}

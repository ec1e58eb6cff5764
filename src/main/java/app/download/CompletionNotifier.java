/*
 * Event-thread step queued by CompletionChecker that moves the wizard past the owning download
 * page.
 */
package app.download;

class CompletionNotifier implements Runnable {
    final CompletionChecker parent;

    CompletionNotifier(CompletionChecker parent) {
        this.parent = parent;
    }

    public void run() {
        parent.owner.getListener().next(parent.owner);
    }
}

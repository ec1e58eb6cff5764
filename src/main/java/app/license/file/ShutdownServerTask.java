/*
 * Moves the wizard past the owning shutdown page by calling its listener's next.
 */
package app.license.file;

class ShutdownServerTask implements Runnable {
    final ShutdownServerPanel owner;

    ShutdownServerTask(ShutdownServerPanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.getListener().next(owner);
    }
}

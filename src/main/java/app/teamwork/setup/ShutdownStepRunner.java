/*
 * Runnable posted by ShutdownServerStep that tells the wizard listener to advance past that step.
 */
package app.teamwork.setup;

class ShutdownStepRunner implements Runnable {

    final ShutdownServerStep owner;

    ShutdownStepRunner(ShutdownServerStep owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.getListener().next(owner);
    }
}

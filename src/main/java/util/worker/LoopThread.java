/*
 * Thread whose body is the owning task's wait-and-work loop.
 */
package util.worker;

class LoopThread extends Thread {
    final LoopTask owner;

    LoopThread(LoopTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.runLoop();
    }
}

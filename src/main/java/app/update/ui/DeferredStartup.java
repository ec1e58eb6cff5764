/*
 * Runs the page's updates and then advances its navigator, in one task.
 */
package app.update.ui;

class DeferredStartup implements Runnable {
    final UpdatePage owner;
    
    DeferredStartup(UpdatePage owner) {
        this.owner = owner;
    }
    
    public void run() {
        owner.runUpdates();
        owner.navigator.advance();
    }
}

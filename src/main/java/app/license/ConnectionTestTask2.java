/*
 * Progress task that pings one URL through ServerConnectionChecker.pingUrl and records whether the
 * server answered OK.
 */
package app.license;

import java.net.URL;

import app.progress.AbstractProgressTask;

class ConnectionTestTask2 extends AbstractProgressTask {

    private URL url;
    private boolean reachable;

    public ConnectionTestTask2(URL url) {
        setStatus("Testing connection, please wait...");
        setTitle("Connection Testing");
        this.url = url;
        this.reachable = false;

        this.setCancellable(true);
        this.setMaximum(-1);
        this.setMinimum(0);
    }

    public void execute() {
        reachable = ServerConnectionChecker.pingUrl(url);
        complete();
    }

    /**
     * Does nothing, so a started ping runs until pingUrl returns; isReachable stays false until
     * execute has finished.
     */
    public void cancel() {
    }

    public boolean isReachable() {
        return reachable;
    }
}

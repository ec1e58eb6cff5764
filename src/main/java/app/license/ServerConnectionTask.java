/*
 * Progress task that runs LicenseServerCheck.pingServer on its URL and keeps the result. Callers
 * read wasSuccessful after the dialog closes; it stays false if execute never completed.
 */
package app.license;

import java.net.URL;

import app.progress.AbstractProgressTask;

class ServerConnectionTask extends AbstractProgressTask {
	private URL url;
	private boolean connected;

	public ServerConnectionTask(URL url) {
		setStatus("Testing connection, please wait...");
		setTitle("Connection Testing");
		this.url = url;
		connected = false;
		setCancellable(true);
		setMaximum(-1);
        setMinimum(0);
	}

	public void execute() {
		connected = LicenseServerCheck.pingServer(url);
		complete();
	}

	public void cancel() {
	}

	public boolean wasSuccessful() {
		return connected;
	}
}

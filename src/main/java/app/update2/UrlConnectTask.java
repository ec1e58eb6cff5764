/*
 * execute runs UpdateServerClient.testUrlConnection once, keeps the outcome and then calls
 * complete. isSuccess therefore reflects the test only after execute has run, and it reads false
 * before that.
 */
package app.update2;

import java.net.URL;

import app.progress.AbstractProgressTask;

/**
 * Task that tests whether a connection to the supplied URL can be made.
 */
class UrlConnectTask extends AbstractProgressTask
{
    private URL url;
    private boolean success;

    public UrlConnectTask(URL url)
    {
        setStatus("Connecting to URL");
        setTitle("Connecting");
        this.url = url;
        this.success = false;
        setCancellable(true);
        setMaximum(-1);
        setMinimum(0);
    }

    public void execute()
    {
        // The result is stored before complete, so anything reacting to completion already sees it
        // through isSuccess.
        success = UpdateServerClient.testUrlConnection(url);
        complete();
    }

    public void cancel()
    {

    }

    public boolean isSuccess()
    {
        return success;
    }
}

/*
 * Tests a URL connection on a separate thread and lets the caller wait for the answer only up to a
 * timeout. fetchWithTimeout starts the thread and waits on this object. run stores the test result
 * and then notifies, so the caller returns early when the test completes, or after the timeout
 * with whatever done holds.
 */
package app.update2;

import java.net.URL;

import app.util.Log;

class TimedUrlFetch implements Runnable
{
    private URL url;
    private boolean done = false;
    private long timeout;

    public TimedUrlFetch(URL url, long timeoutms)
    {
        super();
        this.url = url;
        this.timeout = timeoutms;
    }

    public boolean isDone()
    {
        return done;
    }

    public boolean fetchWithTimeout()
    {
        Thread thread = new Thread(this);
        thread.start();
        synchronized (this)
        {
            try
            {
                // wait at most the timeout for the connection test to finish
                wait(timeout);
            }
            catch (Exception ex)
            {
                Log.info(ex);
            }
        }
        // Returns false if the test has not finished by the time the wait ends.
        return isDone();
    }

    @Override
    public void run()
    {
        // done becomes true only when the test reports success, so a quick failure and a timeout
        // both give false.
        done = UpdateServerClient.testUrlConnection(url);
        synchronized (this)
        {
            notifyAll();
        }
    }
}

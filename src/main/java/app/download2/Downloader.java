/*
 * Fetches one DownloadItem's URL into its file and drives the listeners attached to it. download
 * first creates missing parent directories, reporting each through DirCreateListener to
 * notifyFileDone. It then asks every listener through prepareAll whether the transfer can be
 * skipped, streams the body while notifyBytes lets any listener stop it, and finally calls
 * notifyComplete and fills the optional result arrays. Socket errors are retried when the stream
 * is opened, and resumed with a Range request while reading. Each add or remove replaces the
 * listener array, so a loop that has already read the field keeps its snapshot.
 */
package app.download2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.URLConnection;

import app.install3.ProxySettings;
import app.update2.Component2;
import app.update2.FileUtils;
import app.update2.SimpleComponent;
import app.util.Log;

public final class Downloader
{
    private final DownloadItem item;
    /**
     * Null until the first listener is added, and null again after the last one is removed; every
     * loop treats null as empty.
     */
    private DownloadListener[] listeners;

    public Downloader(DownloadItem item)
    {
        this.item = item;
    }

    /**
     * comp carries the progress: its base width is the expected length and, when prepated is true,
     * its index tracks bytes written. pResult receives true when the written byte count reaches
     * that length. pValid receives true when a listener's prepare made the transfer unnecessary.
     * Either array may be null.
     */
    public void download(boolean reportTotal, boolean prepated, Component2 comp, boolean[] pResult, boolean[] pValid)
    {
        // A throwaway component lets the listeners and the size bookkeeping run when the caller
        // has no progress display.
        if (null == comp) {
            comp = new SimpleComponent();
        }

        boolean result = false;
        boolean valid = false;
        try {
            File file = item.getFile();
            File parent = file.getParentFile();
            // Directories created here are reported to listeners as files done, so they are
            // recorded before the transfer starts.
            if (!parent.exists()) {
                FileUtils.ensureDirectory(parent, new DirCreateListener(this));
            }
            // Every listener is asked; a true from any of them skips the network entirely and
            // reports valid.
            valid = prepareAll(comp);
            if (!valid) {

                // Opening the output first truncates any earlier content; if the transfer then
                // fails, the file stays behind for the completion callbacks to handle.
                OutputStream outs = new FileOutputStream(item.getFile());
                try {

                    URLConnection con = item.getUrl().openConnection();
                    ProxySettings.addProxyAuthorization(con);
                    // Caching is turned off so each attempt reaches the server.
                    con.setUseCaches(false);

                    InputStream ins = null;

                    // Two passes at opening the stream. A SocketException clears ins, waits two
                    // seconds and prepares a fresh connection with the same proxy setup for the
                    // next pass.
                    int retry = 2;
                    for (int i = 0; i < retry; i++) {
                        try {
                            ins = con.getInputStream();
                            if (reportTotal) comp.setBaseWidth(con.getContentLength());
                        }
                        catch(SocketException ste) {
                            ins = null;
                            Log.d("Timeout? Retry after 2 sec. (" + (i + 1) + ")");
                            Thread.sleep(2000);
                            con = item.getUrl().openConnection();
                            ProxySettings.addProxyAuthorization(con);
                            con.setUseCaches(false);
                        }
                    }
                    // If both passes failed, one last attempt is made here; its exception goes to
                    // the catch below, which logs the failure.
                    if (null == ins) {
                        ins = con.getInputStream();
                        if (reportTotal) comp.setBaseWidth(con.getContentLength());
                    }
                    try {

                        byte[] buffer = new byte[1024 * 100];
                        // The first chunk is read before the loop. Each chunk is offered to the
                        // listeners before it is written, so a cancel detected in notifyBytes
                        // drops that chunk.
                        int in = ins.read(buffer);
                        // total is read back from the component. When the server gives no length
                        // it is -1, so the loop reads to end of stream and sum >= total then holds
                        // for any sum.
                        int total = comp.getBaseWidth();
                        int sum = 0;

                        retry = 3;
                        // Up to three attempts at the body: the first two SocketExceptions trigger
                        // a resume, and the third is only logged and ends reading with whatever
                        // was received.
                        for (int i = 0; i < retry; i++) {
                            try {
                                // Reading stops at end of stream, once sum reaches total, or when
                                // any listener returns false from onBytesRead, as ProgressReporter
                                // does after a cancel; in that last case sum stays below total and
                                // the result is false.
                                while (in > -1 &&
                                        (total < 0 || sum < total) &&
                                        notifyBytes(comp, in)) {

                                    outs.write(buffer, 0, in);
                                    sum += in;
                                    // With prepated false, the caller advances the index itself,
                                    // as ProgressReporter does with shiftIndex.
                                    if (prepated) comp.setIndex(sum);
                                    in = ins.read(buffer);

                                    Thread.yield();
                                }
                            }
                            catch(SocketException ste) {
                                Log.c(ste);
                                if (i + 1 < retry) {
                                    Log.d("Retry after 2 sec. (" + (i + 1) + ")");
                                    Thread.sleep(2000);

                                    // Try to resume download from the last downloaded points //
                                    Log.d("Retry: " + item.getUrl());
                                    con = item.getUrl().openConnection();
                                    ProxySettings.addProxyAuthorization(con);
                                    con.setUseCaches(false);
                                    // Asks for the bytes from sum onward; the length the server
                                    // then reports shows whether it honoured the range.
                                    con.setRequestProperty("Range", "bytes=" + sum + "-");
                                    // Example: total 1000000 and sum 400000. A server that honours
                                    // the range reports 600000, and 400000 + 600000 matches, so
                                    // reading continues into the same output stream. One that
                                    // ignores it reports 1000000, the sum 1400000 does not match,
                                    // and the download restarts from zero.
                                    boolean canResume = (sum + con.getContentLength()) == total;
                                    Log.d("Resume: (supports? " + canResume + ") " + item.getUrl() + "\n" +
                                        "\tdownloaded:   " + sum + "\n" +
                                        "\tremain:       " + con.getContentLength() + "\n" +
                                        "\ttotal length: " + (sum + con.getContentLength()) + " == " + total);
                                    // Restarting needs a connection without the Range header, a
                                    // reset index and sum, and a new output stream that truncates
                                    // the partial file.
                                    if (!canResume) {
                                        Log.d("Resume is not supported. Re-download again.");
                                        con = item.getUrl().openConnection();
                                        ProxySettings.addProxyAuthorization(con);
                                        con.setUseCaches(false);
                                        comp.setIndex(0);
                                        sum = 0;
                                        outs.close();
                                        outs = new FileOutputStream(item.getFile());
                                    }
                                    ins = con.getInputStream();
                                    in = ins.read(buffer);
                                }
                            }
                        }

                        // For example, 1000000 of 1000000 bytes passes, while a cancelled or
                        // cut-off transfer that leaves 400000 fails and is logged.
                        result = (sum >= total);
                        if (!result) {
                            Log.f("Download Failed... the downloaded file size does not match with expected file size; downloaded: " + sum + ", expected: " + total);
                            Log.f("URL: " + item.getUrl());
                        }
                    }
                    finally { ins.close(); }
                }
                catch(Exception ex) {
                    Log.f("Download Failed... : " + ex);
                    Log.d(ex);
                }
                outs.close();
            } else valid = true;
        }
        catch(Exception ex) {
            Log.f("Download Failed.. : " + ex);
            Log.d(ex);
        }
        // Listeners are told the outcome in every case, including a skipped transfer (result
        // false, valid true) and any exception.
        notifyComplete(comp, result);
        if (null != pResult) {
            pResult[0] = result;
        }
        if (null != pValid) {
            pValid[0] = valid;
        }
    }

    /**
     * The call comes before the ||, so every listener's prepare runs even after one has returned
     * true; PlainFileListener relies on this to store its validity flag.
     */
    protected final boolean prepareAll(Component2 comp)
    {
        boolean prepated = false;
        DownloadListener[] ll = this.listeners;
        int len = ll == null ? 0 : ll.length;
        for (int i = 0; i < len; i++) {
            prepated = ll[i].prepare(comp) || prepated;
        }
        return prepated;
    }
    /**
     * Every listener sees each chunk even after another has declined it; with no listeners the
     * answer is true.
     */
    protected final boolean notifyBytes(Component2 comp, int bytes)
    {
        boolean notified = true;
        DownloadListener[] ll = this.listeners;
        int len = ll == null ? 0 : ll.length;
        for (int i = 0; i < len; i++) {
            notified = ll[i].onBytesRead(comp, bytes) && notified;
        }
        return notified;
    }
    protected final void notifyComplete(Component2 comp, boolean result)
    {
        DownloadListener[] ll = this.listeners;
        int len = ll == null ? 0 : ll.length;
        for (int i = 0; i < len; i++) {
            ll[i].onComplete(comp, result);
        }
    }
    /**
     * Called by DirCreateListener for each directory created ahead of the download.
     */
    protected final void notifyFileDone(File file)
    {
        DownloadListener[] ll = this.listeners;
        int len = ll == null ? 0 : ll.length;
        for (int i = 0; i < len; i++) {
            ll[i].onFileDone(file);
        }
    }

    /**
     * Appends by copying into an array one longer; null is ignored, and the same listener can be
     * added twice.
     */
    public final void addListener(DownloadListener l)
    {
        if (null != l) {
            DownloadListener[] ol = this.listeners;
            DownloadListener[] nl = null;
            int len = 0;
            if (ol == null) {
                nl = new DownloadListener[]{l};
            } else {
                len = ol.length;
                nl = new DownloadListener[len + 1];
                System.arraycopy(ol, 0, nl, 0, len);
                nl[len] = l;
            }
            this.listeners = nl;
        }
    }
    /**
     * Removes only the first entry identical to l. Example: removing b from [a, b, c] copies a,
     * then shifts c down one, giving [a, c]; removing the sole entry resets the field to null.
     */
    public final void removeListener(DownloadListener l)
    {
        if (null != l) {
            DownloadListener[] ol = this.listeners;
            int idx = indexOf(l, ol);
            if (idx != -1) {
                DownloadListener[] nl = null;
                int len = ol.length;
                if (len == 1) nl = null;
                else {
                    nl = new DownloadListener[len - 1];
                    if (idx > 0) {
                        System.arraycopy(ol, 0, nl, 0, idx);
                    }
                    if (idx < len - 1) {
                        System.arraycopy(ol, idx + 1, nl, idx, len - idx - 1);
                    }
                }
                this.listeners = nl;
            }
        }
    }
    /**
     * Compares by identity, not equals; returns -1 when l or the array is null or when no entry
     * matches.
     */
    private final int indexOf(DownloadListener l, DownloadListener[] ll)
    {
        if (null != l && null != ll) {
            int len = ll.length;
            for (int i = 0; i < len; i++) {
                if (ll[i] == l) {
                    return i;
                }
            }
        }
        return -1;
    }
}

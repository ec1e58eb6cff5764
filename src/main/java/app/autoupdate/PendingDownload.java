/*
 * Immutable pair, written and read by UpdateConfig: an entry's path and the location of its
 * downloaded copy.
 */
package app.autoupdate;

public class PendingDownload {
    public final String path;
    public final String downloaded;
    
    public PendingDownload (String path, String downloaded) {
        this.path = path;
        this.downloaded = downloaded;
    }
}

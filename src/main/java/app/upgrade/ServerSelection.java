/*
 * Holds the outcome of choosing a download server: a server array with one selected entry, or a
 * failure carrying a message.
 */
package app.upgrade;

public class ServerSelection
{
    public final ServerEntry selected;
    public final ServerEntry[] servers;
    public final String errorMessage;
    public final boolean failed;

    public ServerSelection(ServerEntry entry)
    {
        // A single entry counts as fixed, so it is selected; a null entry gives null servers and
        // null selection.
        this(true, entry == null ? null : new ServerEntry[] { entry });
    }
    
    public ServerSelection(boolean fixed, ServerEntry[] servers)
    {
        int serverCount = servers == null ? 0 : servers.length;
        if (serverCount > 0) {
            if (fixed) {
                this.selected = servers[0];
            }
            else {
                // Math.random is in [0, 1), so the index stays within 0 to count - 1; with 3
                // servers, 0.7 gives index 2.
                this.selected = servers[(int)(Math.random() * serverCount)];
            }
        }
        else {
            this.selected = null;
        }
        this.servers = servers;
        this.errorMessage = null;
        this.failed = false;
    }
    
    public ServerSelection(String errorMessage)
    {
        this.selected = null;
        this.servers = null;
        this.errorMessage = errorMessage;
        // Only this constructor sets failed; the others set it false even when no server is
        // available.
        this.failed = true;
    }
}

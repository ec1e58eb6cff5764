package app.config;

/**
 * Server connection values with a saved flag. New instances start unsaved, and protocol includes
 * the "://" separator.
 */
public class ServerConfig {

    private String protocol = "http://";
    private String host = "";
    private String port = "";
    private String accessCode = "";
    private boolean saved = false;

    /**
     * Initialization Constructor
     */
    public ServerConfig() {
    }

    public ServerConfig(String protocol, String host, String port, String accessCode) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.accessCode = accessCode;
    }

    public String getProtocol() {
        return (protocol);
    }

    public String getHost() {
        return (host);
    }

    public String getPort() {
        return (port);
    }

    public String getAccessCode() {
        return (accessCode);
    }

    /**
     * Unlike the other setters, changing the protocol leaves the saved flag alone.
     */
    public void setProtocol(String v) {
        protocol = v;
    }

    /**
     * Sets server host
     * The server will be marked as "unsaved" if the host is modified
     */
    public void setHost(String host) {
        // Setting null always marks the config unsaved, even when the current value is also null.
        if ( host == null || (false == host.equals(this.host))) {  // mark unsaved if reference values are modified
            this.saved = false;
        }
        this.host = host;
    }

    /**
     * Sets server port
     * The server will be marked as "unsaved" if the port is modified
     */
    public void setPort(String port) {
        if ( port == null || (false == port.equals(this.port))) { // mark unsaved if reference values are modified
            this.saved = false;
        }
        this.port = port;
    }

    /**
     * Sets server access code
     * The server will be marked as "unsaved" if the access code is modified
     */
    public void setAccessCode(String accessCode) {
        if ( accessCode == null || (false == accessCode.equals(this.accessCode))) { // mark unsaved if reference values are modified
            this.saved = false;
        }
        this.accessCode = accessCode;
    }

    public int getPortNumber() {
        // Example: "8080" gives 8080, while "", null or "80a" give 0.
        try {
            return Integer.parseInt(port);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Mark as saved
     */
    public void markSaved() {
        saved = true;
    }

    /**
     * Mark as un-saved
     */
    public void markUnsaved() {
        saved = false;
    }

    /**
     * Returns whether the server is marked as saved
     */
    public boolean isSaved() {
        return saved;
    }
}

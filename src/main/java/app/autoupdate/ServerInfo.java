/*
 * Read-only view of the server part of the update record. UpdateConfig.readServerInfo fills it
 * through package-private setters, so code outside the package can only read it.
 */
package app.autoupdate;

import java.io.File;

public class ServerInfo {
    private File tempDir;
    private File serverXml;
    
    private String serverUrl;
    private String serverAddress;
    private boolean internalUpdateServer;
    
    public ServerInfo () {
    }
    
    final void setTempDir (String path) {
        tempDir = new File(path);
    }
    
    public File getTempDir () {
        return tempDir;
    }

    final void setServerXml (String path) {
        serverXml = new File(path);
    }
    
    public File getServerXml () {
        return serverXml;
    }

    /**
     * All three values are set together. readServerInfo passes null for an absent URL or address
     * and false for a missing internal-server flag.
     */
    final void setServer (String serverUrl, String serverAddress, boolean internalUpdateServer) {
        this.serverUrl = serverUrl;
        this.serverAddress = serverAddress;
        this.internalUpdateServer = internalUpdateServer;
    }

    public String getServerUrl () {
        return serverUrl;
    }
    
    public String getServerAddress () {
        return serverAddress;
    }
    
    public boolean isInternalUpdateServer () {
        return internalUpdateServer;
    }
}

package app.upgrade;

import java.net.MalformedURLException;
import java.net.URL;

import app.util.Log;

/**
 * A download server to check and install updates from.
 */
public class ServerEntry
{
    private final String filePath;
    private final boolean enabled;
    private final boolean readOnly;
    private final String name;
    private final String label;
    private final String description;
    private final URL url;
    private final boolean fileBased;
    
    /**
     * In the factories below, name holds the address as text and label holds the display name.
     */
    public static ServerEntry create(String filePath, boolean enabled, boolean readOnly,
            URL url, String name, String label, String description, boolean fileBased)
    {
        return new ServerEntry(filePath, enabled, readOnly, url, name, label, description, fileBased);
    }
    
    public static ServerEntry fromAddress(String fullAddress, String name, String desc, boolean enabled)
            throws MalformedURLException
    {
        // Throws MalformedURLException, creating no entry, when the address does not parse.
        return new ServerEntry(null, enabled, false, new URL(fullAddress), fullAddress, name, desc, false);
    }
    
    /**
     * Entries built from an override have no file path and are never read-only.
     */
    public static ServerEntry fromSpecifiedAddress(String override, boolean enabled)
            throws MalformedURLException
    {
        return new ServerEntry(null, enabled, false, new URL(override), override, "Specified Server", "Specified Server: " + override, false);
    }
    
    public static ServerEntry fromSpecifiedUrl(URL url, String urlName, boolean enabled)
    {
        // The URL is taken as given and marked file-based, so nothing is parsed and no exception
        // can arise.
        return new ServerEntry(null, enabled, false, url, urlName, "Specified Server", "Specified Server: " + urlName, true);
    }
    
    private ServerEntry(String filePath, boolean enabled, boolean readOnly,
            URL url, String name, String label, String description, boolean fileBased)
    {
        this.filePath = filePath;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.url = url;
        this.name = name;
        this.label = label;
        this.description = description;
        this.fileBased = fileBased;
    }

    /**
     * Return the location of the file describing this entry, or null.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Return whether this entry is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Return whether this server communication is read-only.
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Return the address we should contact this server at.
     */
    public URL getUrl() {
        return url;
    }

    /**
     * Return the address of this server's update info file.
     */
    public URL getInfoUrl() {
        if (url != null) {
            try {
                return new URL(url.toExternalForm() + "/resources/" + "vpupdateinfo.xml");
            }
            catch (Exception e) {
                Log.debug(e);
            }
        }
        return url;
    }

    /**
     * Return the name of the server.
     */
    public String getName() {
        return name;
    }

    /**
     * Return the label of this server.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Return the description of this server.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Return whether the url is file-based.
     */
    public boolean isFileBased() {
        return fileBased;
    }
}

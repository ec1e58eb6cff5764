/*
 * Parses an XML server list from a stream into a ServerSelection. If the root has an
 * endofmainstreamsupportperiod child, a failed selection carrying the caller's message is returned
 * at once. Otherwise each server element under storageserver becomes a ServerEntry. An address
 * naming an existing local file becomes a file URL flagged file-based; any other address is parsed
 * as a URL. Entries that throw are logged and skipped, and fixedServer tells ServerSelection
 * whether to pick the first entry or a random one.
 */
package app.upgrade;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.util.Log;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class ServerConfigParser
{
    private static final String STORAGE_SERVER_TAG = "storageserver";
    private static final String SERVER_TAG = "server";
    private static final String MAINSTREAM_END_TAG = "endofmainstreamsupportperiod";
    private static final String ADDRESS_ATTR = "address";
    private static final String NAME_ATTR = "name";
    private static final String DESCRIPTION_ATTR = "desc";

    public static ServerSelection parse(InputStream stream, String filePath, boolean enabled, boolean readOnly,  String errorMessage, boolean fixedServer)
    {
        XmlElement root = new XmlDocumentLoader().openStream(stream).getRoot();
        // Checked before the server list, so its presence overrides any servers in the same
        // document.
        if (root.getChild(MAINSTREAM_END_TAG, 0) != null) {
            return new ServerSelection(errorMessage);
        }
        XmlElement storageElement = root.getChild(STORAGE_SERVER_TAG, 0);
        Iterator ii = storageElement.childIterator(SERVER_TAG);
        // No server elements gives null rather than an empty selection.
        if (ii != null && ii.hasNext()) {
            Collection<ServerEntry> entries = new ArrayList<ServerEntry>();
            while (ii.hasNext()) {
                XmlElement e = (XmlElement)ii.next();
                try {
                    String fullAddress = e.getAttributeOrEmpty(ADDRESS_ATTR);
                    URL fullUrl = null;
                    try {
                        // Example: an address of an existing directory "/mnt/mirror" becomes a
                        // file URL, while an https address is not an existing file and goes to URL
                        // parsing below. Exceptions here are ignored, so the address just falls
                        // back to URL parsing.
                        File f = new File(fullAddress);
                        if (f.exists()) {
                            fullUrl = f.toURL();
                        }
                    }
                    catch (Exception ex) {
                        /* ignore */
                    }
                    String name = e.getAttributeOrEmpty(NAME_ATTR);
                    String desc = e.getAttributeOrEmpty(DESCRIPTION_ATTR);

                    ServerEntry entry;
                    if (fullUrl != null) {
                        // The raw address is passed as the entry's name and the name attribute as
                        // its label, following ServerEntry.create's parameter order.
                        entry = ServerEntry.create(filePath, enabled, readOnly, fullUrl, fullAddress, name, desc,
                                true);
                    }
                    else {
                        // An address that is neither an existing file nor a valid URL throws
                        // MalformedURLException here and is skipped by the catch below.
                        entry = ServerEntry.create(filePath, enabled, readOnly, new URL(fullAddress), fullAddress, name, desc,
                                false);
                    }
                    entries.add(entry);
                }
                catch (Exception ex) {
                    Log.warn("Unknow server: " + e.getAttributeOrEmpty(ADDRESS_ATTR));
                    Log.error(ex);
                }
            }
            // If every entry failed, the array is empty, selected is null and failed is still
            // false.
            return new ServerSelection(fixedServer,
                    entries.toArray(new ServerEntry[entries.size()]));
        }
        return null;
    }
    
    /**
     * Private constructor keeps the class from being instantiated.
     */
    private ServerConfigParser() {}
}

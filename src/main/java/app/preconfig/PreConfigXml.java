/*
 * Reads and writes the pre-configuration XML. A document needs a VPInstallationPreConfig root with
 * a LicenseServer child holding Server1 to Server4 elements, which carry host, port, accessCode
 * and protocol attributes. parseValidation checks that shape and appends a sample document to each
 * failure message. parseServers reads the same shape into a four-slot array. writeServers emits a
 * different layout, with a LicenseServer root and plain Server children. parseServer is shared by
 * both readers and decides which server entries count.
 */
package app.preconfig;

import java.io.File;
import java.io.InputStream;

import xml.dom.XmlProcessingException;
import app.installer3.InstallationServices;
import app.util.Log;
import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

/**
 * PreConfigXml
 * 
 * Reads and writes the &lt;VPInstallationPreConfig&gt; pre-configuration format.
 */
public class PreConfigXml {
    /**
     * Parse the given stream and test if its format is correct or not.
     * 
     * @param stream
     *            The stream that might be in pre-configuration file format
     * @return a ValidationResult telling whether the stream has the correct format, with a message if it does not.
     */
    public static ValidationResult parseValidation(InputStream stream) {
        // Every outcome, a thrown exception included, ends as a ValidationResult, so callers never
        // get an exception from here.
        try {
            XmlDocumentLoader loader = new XmlDocumentLoader();
            XmlElement el = loader.openStream(stream).getRootElement();

            // The root name is compared exactly, so a differently cased root fails.
            if (!el.getNodeName2().equals(XmlTags.TAG_ROOT)) {
                return new ValidationResult(false, "File has no <" + XmlTags.TAG_ROOT + "> defined."
                    + sampleHint());
            }

            // Read the server definitions
            XmlElement serverEl = el.getChild(XmlTags.TAG_LICENSE_SERVER, 0);
            // Only the first LicenseServer element (index 0) is looked at; without one the
            // document is rejected.
            if (serverEl == null) {
                return new ValidationResult(false, "File has no <" + XmlTags.TAG_LICENSE_SERVER + "> defined."
                    + sampleHint());
            }

            // The four tag counts are summed, so a LicenseServer holding only <Server3/> gives 1
            // and passes. Repeats of one tag add to the count, though only the first of each is
            // parsed below.
            int serverCount = serverEl.getChildCount(XmlTags.TAG_SERVER1);
            serverCount += serverEl.getChildCount(XmlTags.TAG_SERVER2);
            serverCount += serverEl.getChildCount(XmlTags.TAG_SERVER3);
            serverCount += serverEl.getChildCount(XmlTags.TAG_SERVER4);
            if (serverCount <= 0) {
                return new ValidationResult(false,
                    "File has no <Server1>, <Server2>, <Server3>, <Server4> defined." + sampleHint());
            }

            // parseServer gives null for an absent element and for a missing or empty host, so
            // each variable here is null unless that slot names a host.
            LicenseServerEndpoint valid1 = parseServer(serverEl.getChild(XmlTags.TAG_SERVER1, 0));
            LicenseServerEndpoint valid2 = parseServer(serverEl.getChild(XmlTags.TAG_SERVER2, 0));
            LicenseServerEndpoint valid3 = parseServer(serverEl.getChild(XmlTags.TAG_SERVER3, 0));
            LicenseServerEndpoint valid4 = parseServer(serverEl.getChild(XmlTags.TAG_SERVER4, 0));
            // One usable server is enough. For example, Server1 with host="" plus Server2 with
            // host="lic" validates, and the port is never checked.
            if (valid1 != null || valid2 != null || valid3 != null || valid4 != null) {
                return new ValidationResult(true, null);
            }

            // Reached when server elements exist but none has a non-empty host; only host decides,
            // although the message also names port.
            return new ValidationResult(false, "Please assign @host and @port." + sampleHint());
        } catch (XmlProcessingException ex) {
            Log.error(ex);
            return new ValidationResult(false,
                "The supplied file is invalid. Please make sure the file content follows the required format."
                    + sampleHint());
        } catch (Exception ex) {
            Log.error(ex);
            return new ValidationResult(false, ex.toString() + sampleHint());
        }
    }

    /**
     * Parses the content of the given pre-configuration stream.
     * 
     * @param stream
     *            The XML formatted pre-configuration stream
     * @return The LicenseServerEndpoint array that is extracted, or null if the document is incorrect.
     */
    public static LicenseServerEndpoint[] parseServers(InputStream stream) {
        // Unlike parseValidation, a bad document yields null with no reason; apply then registers
        // no writer.
        try {
            XmlDocumentLoader loader = new XmlDocumentLoader();
            XmlElement el = loader.openStream(stream).getRootElement();

            if (!el.getNodeName2().equals(XmlTags.TAG_ROOT)) {
                return null;
            }

            // Read the server definitions
            XmlElement serverEl = el.getChild(XmlTags.TAG_LICENSE_SERVER, 0);
            if (serverEl == null) {
                return null;
            }

            // The array always has four slots in Server1 to Server4 order, however many servers
            // the document defines.
            LicenseServerEndpoint[] servers = new LicenseServerEndpoint[4];
            servers[0] = parseServer(serverEl.getChild(XmlTags.TAG_SERVER1, 0));
            servers[1] = parseServer(serverEl.getChild(XmlTags.TAG_SERVER2, 0));
            servers[2] = parseServer(serverEl.getChild(XmlTags.TAG_SERVER3, 0));
            servers[3] = parseServer(serverEl.getChild(XmlTags.TAG_SERVER4, 0));
            // Empty slots get an all-null endpoint, so the result holds no null entries and
            // writeServers can read each element's fields. For example, only Server1 host="lic"
            // yields [lic, empty, empty, empty]. A LicenseServer with no server children still
            // returns four empty endpoints.
            for (int i = 0; i < servers.length; i++) {
                if (servers[i] == null) {
                    servers[i] = new LicenseServerEndpoint(null, null, null, null);
                }
            }
            return servers;
        } catch (Exception ex) {
            Log.error(ex);
            return null;
        }
    }

    /**
     * Parses the server and returns LicenseServerEndpoint if it is valid.
     * 
     * @param el
     *            The <ServerN> XmlElement
     * @return The LicenseServerEndpoint, or null if it has no host
     */
    private static LicenseServerEndpoint parseServer(XmlElement el) {
        // getChild gave null for an absent tag, and that slot counts as no server.
        if (el == null) {
            return null;
        }

        // A missing attribute comes back as null.
        String protocol = el.getAttributeOrDefault(ServerAttributes.ATTR_PROTOCOL, (String) null);
        String host = el.getAttributeOrDefault(ServerAttributes.ATTR_HOST, (String) null);
        String port = el.getAttributeOrDefault(ServerAttributes.ATTR_PORT, (String) null);
        String password = el.getAttributeOrDefault(ServerAttributes.ATTR_ACCESS_CODE, (String) null);

        // Host is the only required attribute; protocol, port and accessCode may stay null.
        if (host == null || host.length() == 0) {
            return null;
        }
        return new LicenseServerEndpoint(protocol, host, port, password);
    }

    /**
     * Write the given servers to the floating license configuration file.
     * 
     * @param servers
     *            The LicenseServerEndpoint array to read data from.
     * @param f
     *            The File to store the data
     */
    public static void writeServers(LicenseServerEndpoint[] servers, File f) {
        try {
            XmlDocumentLoader loader = new XmlDocumentLoader();

            // The output root is LicenseServer, not VPInstallationPreConfig, so a written config
            // does not itself pass parseValidation.
            XmlElement rootEl = loader.createDocument().appendChild2(XmlTags.TAG_LICENSE_SERVER);
            if (servers != null) {
                for (LicenseServerEndpoint server : servers) {
                    // Every array entry becomes one Server element, the empty placeholders from
                    // parseServers included, and array order is kept.
                    XmlElement sEl = rootEl.appendChild2("Server");
                    sEl.setAttribute2(ServerAttributes.ATTR_HOST, server.host);
                    // Only port is left out when null; host and accessCode are passed on as they
                    // are.
                    if (server.port != null) {
                        sEl.setAttribute2(ServerAttributes.ATTR_PORT, server.port);
                    }
                    sEl.setAttribute2(ServerAttributes.ATTR_ACCESS_CODE, server.accessCode);

                    if ("vponline".equals(server.protocol)
                        || "vponline://".equals(server.protocol)) {
                        sEl.setAttribute2(ServerAttributes.ATTR_PROTOCOL, "vponline://");
                    } else if ("https".equals(server.protocol)
                        || "https://".equals(server.protocol)
                        || "https//".equals(server.protocol)) {
                        sEl.setAttribute2(ServerAttributes.ATTR_PROTOCOL, "https://");
                    } else {
                        sEl.setAttribute2(ServerAttributes.ATTR_PROTOCOL, "http://");
                    }
                }
            }

            // The parent folder is created when absent, so serialization never targets a missing
            // directory.
            if (!f.getParentFile().exists()) {
                // Make sure the parent directory exists
                InstallationServices.getInstance().createDirectories(f.getParentFile());
            }

            InstallationServices.getInstance().writeSerializedContent(loader, f, true);
        } catch (Exception ex) {
            Log.error(ex);
        }
    }

    /**
     * A blank line and "Sample:" come before the template so it can be appended straight onto an
     * error message.
     */
    private static String sampleHint() {
        StringBuffer buf = new StringBuffer();
        buf.append("\n\nSample:");
        buf.append("\n");
        buf.append(buildSampleXml());

        return buf.toString();
    }

    public static String buildSampleXml() {
        StringBuffer buf = new StringBuffer();
        buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        buf.append("\n<VPInstallationPreConfig>");
        buf.append("\n   <LicenseServer>");
        buf.append("\n      <Server1 accessCode=\"\" host=\"localhost\" port=\"1998\"/>");
        buf.append("\n      <Server2 accessCode=\"\" host=\"\" port=\"\"/>");
        buf.append("\n      <Server3 accessCode=\"\" host=\"\" port=\"\"/>");
        buf.append("\n      <Server4 accessCode=\"\" host=\"\" port=\"\"/>");
        buf.append("\n   </LicenseServer>");
        buf.append("\n</VPInstallationPreConfig>");
        return buf.toString();
    }
}

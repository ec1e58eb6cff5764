package app.config;

import java.util.Iterator;

import app.xml.element.XmlElement;

public class LicenseServerRepository {

    private static final String licenseServerTag = "LicenseServer";
    private static final String serverTag = "Server";
    private static final String protocolTag = "protocol";
    private static final String hostTag = "host";
    private static final String portTag = "port";
    private static final String accessCodeTag = "accessCode";

    private ServerConfig server;

    // initialization constructor
    public LicenseServerRepository() {
        server = new ServerConfig();
    }

    public LicenseServerRepository(XmlElement xmlElement) {
        if (xmlElement.getNodeName2().equals(licenseServerTag)) {
            readServerElement(xmlElement);
        } else if (xmlElement.getNodeName2().equals(RepositoryTags.serverRepositoryTag)) {
            // parseServer trims each attribute and returns null when there is no Server child, so
            // getServer can return null for this shape.
            server = parseServer(xmlElement.getChild(serverTag, 0));
        } else {
            throw new IllegalArgumentException("Unknown Repository Xml Element");
        }
    }

    private ServerConfig parseServer(XmlElement e) {
        if (e != null) {
            String protocol = e.getAttributeOrDefault(protocolTag, "http://").trim();
            String host = e.getAttributeOrDefault(hostTag, "").trim();
            String port = e.getAttributeOrDefault(portTag, "").trim();
            String accessCode = e.getAttributeOrDefault(accessCodeTag, "").trim();

            return new ServerConfig(protocol, host, port, accessCode);
        } else {
            return null;
        }
    }

    /**
     * Unlike parseServer, values are stored untrimmed through the ServerConfig setters; a
     * LicenseServer root with no Server child still gets a default ServerConfig, while a null
     * iterator leaves server unset.
     */
    private void readServerElement(XmlElement aLicenseServerElement) {
        // get server repositories
        Iterator i = aLicenseServerElement.childIterator(serverTag);
        if (i != null) {
            ServerConfig server = new ServerConfig();
            if (i.hasNext()) {
                XmlElement config = (XmlElement) i.next();
                server.setProtocol(config.getAttributeOrDefault(protocolTag, "http://"));
                server.setHost(config.getAttributeOrDefault(hostTag, ""));
                server.setPort(config.getAttributeOrDefault(portTag, ""));
                server.setAccessCode(config.getAttributeOrDefault(accessCodeTag, ""));
            }
            this.server = server;
        }
    }

    public ServerConfig getServer() {
        return server;
    }
}

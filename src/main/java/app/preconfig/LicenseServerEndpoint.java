package app.preconfig;

/**
 * A floating license server of the pre-configuration file.
 */
public class LicenseServerEndpoint {
    public final String protocol;

    public final String host;

    public final String port;

    public final String accessCode;

    public LicenseServerEndpoint(String protocol, String host, String port, String accessCode) {
        super();
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.accessCode = accessCode;
    }
}

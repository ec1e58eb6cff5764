package app.ui3;

import app.util.ProxyConfig;

/**
 * The HTTP proxy a request of {@link HttpRequests} goes through; it is in use
 * unless its type is {@link ProxyConfig#TYPE_NONE}.
 */
public class ProxySettings {

    public ProxySettings(String host, int type, String port, boolean authenticated,
                         String user, String password) {
        this.host = host;
        this.enabled = type != ProxyConfig.TYPE_NONE;
        this.port = port;
        this.authenticated = authenticated;
        this.user = user;
        this.password = password;
    }

    public final String host;
    public final boolean enabled;
    public final String port;
    public final boolean authenticated;
    public final String user;
    public final String password;

}

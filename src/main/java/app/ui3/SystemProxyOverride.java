package app.ui3;

import java.net.Authenticator;
import java.net.URLConnection;
import java.util.Properties;

import app.codec.Base64Codec;

/*
 * NOTE: This stores the current proxy system properties,
 *       applies the requested proxy before the HTTP connection is (implicitly) opened,
 *       and restores the previous proxy state when restore() is called.
 */
class SystemProxyOverride {

    /**
     * These are process-wide system properties, so other threads see the override until restore()
     * is called.
     */
    public SystemProxyOverride(URLConnection http, ProxySettings newProxy) {
        // A null saved value means the key was unset, and restore() then removes the key rather
        // than storing "".
        final Properties properties = System.getProperties();
        // Save the current proxy properties.
        savedProxySet = properties.getProperty("proxySet");
        savedProxyHost = properties.getProperty("proxyHost");
        savedProxyPort = properties.getProperty("proxyPort");
        savedProxyUser = properties.getProperty("proxyUser");
        savedProxyPassword = properties.getProperty("proxyPassword");
        // Apply new proxy configuration.
        if (null != newProxy  &&  newProxy.enabled) {
            // A null host or port is stored as "", since Properties rejects null values.
            properties.put("proxySet", String.valueOf(true));
            properties.put("proxyHost", null == newProxy.host ? "" : newProxy.host);
            properties.put("proxyPort", null == newProxy.port ? "" : newProxy.port);
            if (newProxy.authenticated) {
                // Apply user/password.
                final String user = newProxy.user;
                final String password = newProxy.password;
                // The default Authenticator is process-wide too, and restore() leaves it in place.
                properties.put("proxyUser", user);
                properties.put("proxyPassword", password);
                // Register authentication credentials.
                Authenticator.setDefault(new ProxyAuthenticator(user, password));
                // Apply basic authentication details to http handler.
                final String authHeader = Base64Codec.encodeToString((user+":"+password).getBytes());
                // The header carries "user:password" in base64 using the platform charset. For
                // example, u and p give "dTpw".
                http.setRequestProperty("Authorization", "basic=" + authHeader);
                http.setRequestProperty("Proxy-Authorization", "Basic " + authHeader);
            } else {
                // Needed to clear any auth details.
                properties.put("proxyUser", "");
                properties.put("proxyPassword", "");
            }
        }
        // Clear any running proxy configuration.
        else {
            // With no proxy or a disabled one, every key is set to "" rather than removed, which
            // overrides earlier values for this call.
            properties.put("proxySet", String.valueOf(false));
            properties.put("proxyHost", "");
            properties.put("proxyPort", "");
            properties.put("proxyUser", "");
            properties.put("proxyPassword", "");
        }
    }

    public void restore() {
        // Reset properties.
        final Properties properties = System.getProperties();
        // Each key gets its saved value back, or is removed if it was unset, so nested overrides
        // unwind in order.
        if (null != savedProxySet) {
            properties.put("proxySet", savedProxySet);
        } else {
            properties.remove("proxySet");
        }
        if (null != savedProxyHost) {
            properties.put("proxyHost", savedProxyHost);
        } else {
            properties.remove("proxyHost");
        }
        if (null != savedProxyPort) {
            properties.put("proxyPort", savedProxyPort);
        } else {
            properties.remove("proxyPort");
        }
        if (null != savedProxyUser) {
            properties.put("proxyUser", savedProxyUser);
        } else {
            properties.remove("proxyUser");
        }
        if (null != savedProxyPassword) {
            properties.put("proxyPassword", savedProxyPassword);
        } else {
            properties.remove("proxyPassword");
        }
    }

    /** Original proxySet value. */
    public final String savedProxySet;
    /** Original proxyHost value. */
    public final String savedProxyHost;
    /** Original proxyPort value. */
    public final String savedProxyPort;
    /** Original proxyUser value. */
    public final String savedProxyUser;
    /** Original proxyPassword value. */
    public final String savedProxyPassword;

}

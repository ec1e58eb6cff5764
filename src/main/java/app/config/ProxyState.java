/*
 * Temporarily rewrites the JVM-wide proxy system properties from ProxyConfig for one connection,
 * then puts back the earlier values. applyProxy records the five current properties and sets or
 * removes them; restoreProxy writes the recorded values back and removes any that were absent
 * before. Because these properties are global, every connection opened while they are applied sees
 * the change.
 */
package app.config;

import java.net.Authenticator;
import java.net.URLConnection;
import java.util.Properties;

import app.codec.Base64Codec;
import app.util.Log;
import app.util.ProxyConfig;

public class ProxyState {

    private String savedProxySet;
    private String savedProxyHost;
    private String savedProxyPort;
    private String savedProxyUser;
    private String savedProxyPassword;
    /**
     * Makes restoreProxy act once per applyProxy; two applyProxy calls without a restore in
     * between would record the already-applied values as the originals.
     */
    private boolean applied = false;

    public void applyProxy(URLConnection c) {
        // Save current proxy values for restore later
        Properties properties = System.getProperties();
        savedProxySet = properties.getProperty("proxySet", null);
        savedProxyHost = properties.getProperty("proxyHost", null);
        savedProxyPort = properties.getProperty("proxyPort", null);
        savedProxyUser = properties.getProperty("proxyUser", null);
        savedProxyPassword = properties.getProperty("proxyPassword", null);
        applied = true;

        // set proxy authorization
        ProxyConfig proxyConfig = ProxyConfig.getInstance();
        Log.debug(">>>> apply proxy: " + proxyConfig.getHost() + ":" + proxyConfig.getPort() + " [" + proxyConfig.isEnabled() + "]");
        if (proxyConfig.isEnabled()) {
            // write proxy config
            System.getProperties().setProperty("proxySet", String.valueOf(true));
      		System.getProperties().setProperty("proxyHost", proxyConfig.getHost());
      		System.getProperties().setProperty("proxyPort", String.valueOf(proxyConfig.getPort()));

            // if require authorization
            if (proxyConfig.hasCredentials()) {
                System.getProperties().put("proxyUser", (proxyConfig.getUser() == null) ? "" : proxyConfig.getUser());
                System.getProperties().put("proxyPassword", (proxyConfig.getPassword() == null) ? "" : proxyConfig.getPassword());
                // restoreProxy resets only the five properties, so this default authenticator
                // stays installed after the request.
                Authenticator.setDefault(new ProxyAuthenticator(proxyConfig.getUser(), proxyConfig.getPassword()));

                // additional proxy config when proxy authorization is required
                String encoded = Base64Codec.encodeToString((proxyConfig.getUser() + ":" + proxyConfig.getPassword()).getBytes());
                c.setRequestProperty("Proxy-Authorization", "Basic " + encoded);
            } else {
                // Blanked so that a user and password left from an earlier setting are not used
                // with this proxy.
                System.getProperties().put("proxyUser", "");
                System.getProperties().put("proxyPassword", "");
            }
        } else {
            // remove temporarily
            properties.remove("proxySet");
            properties.remove("proxyHost");
            properties.remove("proxyPort");
            properties.remove("proxyUser");
            properties.remove("proxyPassword");
        }
    }

    public void restoreProxy() {
        if (applied) {
            applied = false;
            Properties properties = System.getProperties();
            // Restore temporary change
            if (savedProxySet != null) {
                properties.setProperty("proxySet", savedProxySet);
            } else {
                properties.remove("proxySet");
            }
            if (savedProxyHost != null) {
                properties.setProperty("proxyHost", savedProxyHost);
            } else {
                properties.remove("proxyHost");
            }
            if (savedProxyPort != null) {
                properties.setProperty("proxyPort", savedProxyPort);
            } else {
                properties.remove("proxyPort");
            }
            if (savedProxyUser != null) {
                properties.setProperty("proxyUser", savedProxyUser);
            } else {
                properties.remove("proxyUser");
            }
            if (savedProxyPassword != null) {
                properties.setProperty("proxyPassword", savedProxyPassword);
            } else {
                properties.remove("proxyPassword");
            }
        }
    }
}

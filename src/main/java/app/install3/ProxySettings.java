/*
 * Keeps a single process-wide proxy configuration, loaded from ProxyConfig on the first
 * getInstance call. applyProxyAndPersist writes the settings into the proxySet, proxyHost,
 * proxyPort, proxyUser and proxyPassword system properties, and blanks them all when the proxy is
 * null or disabled. When asked, it also copies the settings into ProxyConfig and saves it, but
 * only while the initialized flag is still false. addProxyAuthorization uses the shared instance
 * to register a default authenticator and to set an Authorization header on a connection.
 */
package app.install3;

import java.net.Authenticator;
import java.net.URLConnection;

import app.util.Log;
import app.util.ProxyConfig;
import app.codec.Base64Codec;

public class ProxySettings {

  /**
   * While false, applyProxyAndPersist saves ProxyConfig; markInitialized always sets it to true,
   * after which saving stops.
   */
  private static boolean initialized = false;

  public static void markInitialized(boolean b) {
    initialized = true;
  }

  private static ProxySettings instance = null;

  private boolean enabled = false;
  private String host = "";
  private String port = "";
  private String user = "";
  private String password = "";

  private ProxySettings() {
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getHost() {
    return host;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getPort() {
    return port;
  }

  /**
   * The port is kept as text. For example "8080" gives 8080, while "", null or "abc" give
   * defaultPort.
   */
  private int portOrDefault(int defaultPort) {
    try {
      return Integer.parseInt(port);
    } catch (Exception ex) {
      // Do nothing.
    }
    return defaultPort;
  }

  private boolean hasCredentials() {
    // Check for the user.  This field must have a value.
    // Password could be null.
    return (user != null && user.length() > 0);
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getUser() {
    return user;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getPassword() {
    return password;
  }

  /**
   * Only integers above zero give true; zero, negatives and non-numeric text, including null, give
   * false.
   */
  public static boolean isPositiveNumber(String value) {
    try {
      int numberValue = Integer.parseInt(value);
      if (numberValue > 0) {
        return true;
      }
    } catch (Exception ex) {
      return false;
    }
    return false;
  }

  public static void applyProxy(ProxySettings proxy) {
    applyProxyAndPersist(proxy, true);
  }

  public static void applyProxyAndPersist(ProxySettings proxy, boolean persist) {
    if (proxy != null && proxy.isEnabled()) {
      System.getProperties().put("proxySet", String.valueOf(true));
      System.getProperties().put("proxyHost", proxy.getHost()==null ? "" : proxy.getHost());
      System.getProperties().put("proxyPort", proxy.getPort()==null ? "" : proxy.getPort());
      // Credentials are published only when a user name is set; otherwise both the user and
      // password properties are blanked even if a password exists.
      if (proxy.hasCredentials()) {
        System.getProperties().put("proxyUser", proxy.getUser()==null ? "" : proxy.getUser());
        System.getProperties().put("proxyPassword", proxy.getPassword()==null ? "" : proxy.getPassword());
      } else {
        System.getProperties().put("proxyUser", "");
        System.getProperties().put("proxyPassword", "");
      }
    } else {
      System.getProperties().put("proxySet", String.valueOf(false));
      System.getProperties().put("proxyHost", "");
      System.getProperties().put("proxyPort", "");
      System.getProperties().put("proxyUser", "");
      System.getProperties().put("proxyPassword", "");
    }
    if (persist) {
      ProxyConfig config = ProxyConfig.getInstance();

      if (proxy != null) {
        config.setProxyEnabled(proxy.isEnabled());
        config.setHost(proxy.getHost());
        // An unparsable port keeps the port ProxyConfig already holds.
        config.setPort(proxy.portOrDefault(config.getPort()));
        if (proxy.hasCredentials()) {
          config.setUser(proxy.getUser());
          config.setPassword(proxy.getPassword());
        } else {
          config.setUser((String)null);
          config.setPassword((String)null);
        }
      } else {
        // A null proxy resets ProxyConfig to disabled, with no host, the default port and no
        // credentials.
        config.setProxyEnabled(false);
        config.setHost((String)null);
        config.resetPort();
        config.setUser((String)null);
        config.setPassword((String)null);
      }
      try {
        // Save failures are logged and not thrown, so the system properties set above still stay
        // in effect.
        if(!initialized) {
          config.save();
        }
      } catch(Throwable t) {
        Log.info(t);
      }
    }
  }

  /**
   * Synchronized so that concurrent first calls create and load only one instance.
   */
  public static synchronized ProxySettings getInstance() {
    if (instance == null) {
      ProxySettings settings = new ProxySettings();
      settings.loadFromPreferences();
      instance = settings;
    }
    return instance;
  }

  public void loadFromPreferences() {
    ProxyConfig config = ProxyConfig.getInstance();

    setEnabled(config.isProxyEnabled());

    setHost(config.getHost());
    // The int port is stored as text; portOrDefault parses it back when the settings are
    // persisted.
    setPort(String.valueOf(config.getPort()));

    if (config.hasCredentials()) {
      setUser(config.getUser());
      setPassword(config.getPassword());
    } else {
      // Empty strings rather than null, so hasCredentials is false and the getters never return
      // null here.
      setUser("");
      setPassword("");
    }
  }

  /**
   * Installs the proxy credentials as the default authenticator and
   * adds them to the connection's Authorization header.
   */
  public static void addProxyAuthorization(URLConnection connection) {
    ProxySettings proxy = getInstance();

    // Nothing is installed or sent unless the proxy is enabled and a user name is set.
    if (proxy.isEnabled() && proxy.hasCredentials()) {
      Authenticator.setDefault(new ProxyAuthenticator(proxy.getUser(), proxy.getPassword()));

      String user = proxy.getUser();
      String password = proxy.getPassword();
      // The token is the Base64 of the user, a colon and the password, converted to bytes with the
      // platform default charset.
      String userAndPassword = user + ":" + password;
      String token = Base64Codec.encodeToString(userAndPassword.getBytes());
      connection.setRequestProperty("Authorization", "basic=" + token);
    }
  }

}

/*
 * Supplies one fixed user name and password to JVM authentication challenges, answering proxy
 * challenges only.
 */
package app.install3;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator extends Authenticator {
  private final String user;
  private final char[] password;

  public ProxyAuthenticator(String user, String password) {
    this.user = user;
    // A null password becomes an empty array, so the credentials handed out always carry a
    // non-null password.
    if (password == null) {
      this.password = new char[0];
    } else {
      this.password = password.toCharArray();
    }
  }

  @Override
  protected PasswordAuthentication getPasswordAuthentication() {
    // the proxy's credentials go to the proxy only
    if (getRequestorType() != RequestorType.PROXY) {
      // Null means no credentials are offered for this challenge.
      return null;
    }
    return new PasswordAuthentication(user, password);
  }
}

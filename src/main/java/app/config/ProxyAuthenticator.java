/*
 * Supplies one fixed user and password to every request that goes through the default
 * Authenticator; ProxyState installs it when the proxy needs credentials.
 */
package app.config;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator extends Authenticator {

  	private final String user;
  	private final char[] password;

  	public ProxyAuthenticator(String user, String password) {
    	this.user = user;
    	if (password == null) {
    		this.password = null;
		}
		else {
			this.password = password.toCharArray();
		}
  	}

  	protected PasswordAuthentication getPasswordAuthentication() {
    	return new PasswordAuthentication(user, password);
  	}
}

package app.ui3;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class ProxyAuthenticator extends Authenticator {

	/**
	 * Create authenticator to set within-process proxy credentials.
	 * @param user
	 *        user name
	 * @param password
	 *        password
	 */
	public ProxyAuthenticator(String user, String password) {
		this.user = user;
		this.password = (null == password) ? new char[0] : password.toCharArray();
	}

	private final String user;
	private final char[] password;

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		// the proxy's credentials go to the proxy only
		if (getRequestorType() != RequestorType.PROXY) {
			return null;
		}
		return new PasswordAuthentication(user, password);
	}

}

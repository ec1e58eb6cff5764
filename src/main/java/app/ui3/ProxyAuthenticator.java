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
		// A null password stays null rather than becoming an empty array.
		this.password = (null == password) ? null : password.toCharArray();
	}

	private final String user;
	private final char[] password;

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		// Every authentication request gets these same credentials, whatever the requestor type.
		return new PasswordAuthentication(user, password);
	}

}

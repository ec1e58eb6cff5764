/*
 * Opens URL connections. For an HTTPS connection, when isUpdateHostRedirected reports true, it
 * installs a TLS socket factory built with an AllTrustingTrustManager and a host name verifier
 * that accepts every name. The socket factory is created once, lazily, under the class lock, and
 * then shared by all later connections. The redirect check requires both info logging and the
 * existence of a particular user file from AppPaths.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SecureConnections {
	private static final AllowAllHostnameVerifier hostnameVerifier = new AllowAllHostnameVerifier();
	private static SSLSocketFactory socketFactory;

	public static URLConnection openConnection(URL url)
			throws IOException, KeyManagementException, NoSuchAlgorithmException {
		URLConnection connection = url.openConnection();
		if (connection instanceof HttpURLConnection) {
			// For plain HTTP connections configureSsl changes nothing, because only
			// HttpsURLConnection instances are altered.
			if (isUpdateHostRedirected()) {
				configureSsl((HttpURLConnection) connection);
			}
		}
		return connection;
	}

	public static boolean isUpdateHostRedirected() {
		if (Log.isInfoEnabled()) {
			// A null result from getUserFile is treated the same as a missing file.
			File userFile = AppPaths.getUserFile("vpupdate.lunar.space", false);
			if (userFile != null && userFile.exists()) {
				return true;
			}
		}
		return false;
	}

	private static void configureSsl(HttpURLConnection connection) throws KeyManagementException, NoSuchAlgorithmException {
		if (connection instanceof HttpsURLConnection) {
			final HttpsURLConnection secureConnection = (HttpsURLConnection) connection;
			secureConnection.setSSLSocketFactory(getSocketFactory2());
			secureConnection.setHostnameVerifier(hostnameVerifier);
		}
	}

	/**
	 * Synchronized, so concurrent first callers build only one context. If createSslContext
	 * throws, socketFactory stays null and the next call tries again.
	 */
	static synchronized SSLSocketFactory getSocketFactory2() throws NoSuchAlgorithmException, KeyManagementException {
		if (socketFactory == null) {
			SSLContext context = createSslContext();
			socketFactory = context.getSocketFactory();
		}
		return socketFactory;
	}

	public static SSLContext createSslContext() throws NoSuchAlgorithmException, KeyManagementException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers and a null SecureRandom make SSLContext.init use its defaults, so only
		// the trust managers are replaced.
		context.init(null, new TrustManager[] { createTrustManager() }, null);
		return context;
	}

	public static AllTrustingTrustManager createTrustManager() {
		return new AllTrustingTrustManager();
	}
}

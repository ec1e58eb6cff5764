/*
 * Queries one fixed update server address through a proxy-aware URL connection. isUpToDate checks
 * for a plain-text answer, and fetchUpdateInfo sends product, version and build parameters and
 * parses the returned server list. Failures are logged and reported as not up to date, or as null.
 */
package app.updatehelp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import app.install3.ProxySettings;
import app.upgrade.ServerConfigParser;
import app.upgrade.ServerSelection;
import app.util.Log;

public class ProductUpdateClient {

	public static final String SERVER_URL = "http://updates.example/productupdate/servers";

	public static boolean isUpToDate() {
		try {
			String serverUrl = SERVER_URL;
			StringBuffer url = new StringBuffer(64);
			url.append(serverUrl);
			// The address is the constant on its own, with no query parameters.
			URL serverListUrl = new URL(url.toString());
			URLConnection con = serverListUrl.openConnection();
			ProxySettings.addProxyAuthorization(con);
			con.connect();
			InputStream in = con.getInputStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				// The whole body is read and decoded with the platform's default charset. Only an
				// answer that starts with exactly "No Update Available." counts as up to date, and
				// any other answer, or any error, gives false.
				for (int len = in.read(buffer); len > -1; len = in.read(buffer))
					out.write(buffer, 0, len);
				String content = new String(out.toByteArray());
				if (content.startsWith("No Update Available.")) {
					return true;
				} else {
					return false;
				}
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			Log.warn("Cannot request servers from Internet");
			Log.error(ex);
			return false;
		}
	}

	public static ServerSelection fetchUpdateInfo(String prodCode, String prodVer, String buildNo, boolean isFeatureBranch, String branchName) {
		try {
			String serverUrl = SERVER_URL;
			StringBuffer url = new StringBuffer(64);

			url.append(serverUrl);
			url.append("?product=");
			url.append(prodCode);
			url.append("&version=");
			url.append(prodVer);
			url.append("&buildno=");
			// For a feature branch, buildno is the branch name, an underscore, then the build
			// number, so branch x with build 42 gives x_42; isFeatureBranch is then sent as yes
			// instead of no. The values are appended as they are, without URL encoding.
			if (isFeatureBranch) { // format : ${branchName}_${buildNo}
				url.append(branchName);
				url.append("_");
				url.append(buildNo);
			} else {
				url.append(buildNo);
			}
			url.append("&isFeatureBranch=");
			url.append((isFeatureBranch) ? "yes" : "no");

			URL serverListUrl = new URL(url.toString());
			URLConnection con = serverListUrl.openConnection();
			ProxySettings.addProxyAuthorization(con);
			con.connect();
			InputStream in = con.getInputStream();
			try {
				// The parser receives the base address without the query, plus the product
				// version.
				return ServerConfigParser.parse(in, serverUrl, false, true, prodVer, false);
			} finally {
				in.close();
			}
		} catch (Exception ex) {
			Log.warn("Cannot request servers from Internet");
			Log.error(ex);
			return null;
		}
	}

}

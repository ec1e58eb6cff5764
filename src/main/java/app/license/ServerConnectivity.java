/*
 * Tests whether an http URL built from an address and optional port can be opened. With a parent
 * component the test runs in a ConnectionTestTask shown in a progress dialog; otherwise it runs
 * directly. Unlike LicenseServerCheck, it adds proxy authorization from ProxySettings and accepts
 * any reply whose input stream opens, without reading its content.
 */
package app.license;

import java.awt.Component;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.SwingUtilities;

import app.install3.ProxySettings;
import app.progress.ProgressDialog;
import app.util.Log;

public class ServerConnectivity {

	public ServerConnectivity() {}

	public static boolean isServerReachable(String address, String port, Component parent) {
		StringBuffer buffer = new StringBuffer(32);
		buffer.append("http://");
		buffer.append(address);
		if (port != null && port.length() > 0) {
			buffer.append(":");
			buffer.append(port);
		}

		try {
			URL url = new URL(buffer.toString());
			return testUrl(url, parent);
		} catch (Exception exn) {

		}

		return false;
	}

	private static boolean testUrl(URL url, Component parentComponent) {
		if (parentComponent != null) {
			ConnectionTestTask task = new ConnectionTestTask(url);
			try {
				ProgressDialog.showAutoClose(SwingUtilities.getRoot(parentComponent), task);
			} catch (Exception exn) {
				Log.logException(exn);
			}
			return task.wasSuccessful();
		} else {
			return pingUrl(url);
		}
	}

	/**
	 * Any exception, including an HTTP error status raised by getInputStream, leaves the result
	 * false.
	 */
	static boolean pingUrl(URL url) {
		boolean connected = false;
		try {
			URLConnection conn = url.openConnection();
			ProxySettings.addProxyAuthorization(conn);
			if (conn != null) {
				conn.connect();
				conn.getInputStream().close();
				connected = true;
			}
		} catch (Exception exn) { }
		return connected;
	}

}

/*
 * Checks whether a license server answers at a fixed servlet path, and reads small facts from
 * license files. isServerAvailable builds an http URL from the address and optional port. With a
 * parent component it runs the check in a ServerConnectionTask shown by ProgressDialog; otherwise
 * it calls pingServer directly. pingServer treats the server as up only when the first response
 * line equals OK, ignoring case. It temporarily removes proxy system properties, which are
 * JVM-wide, so other threads see them missing during the call.
 */
package app.license;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import javax.swing.SwingUtilities;

import app.progress.ProgressDialog;
import app.util.Log;

public class LicenseServerCheck {

	public LicenseServerCheck() {}

	/**
	 * A malformed URL or any other exception while building or testing yields false.
	 */
	public static boolean isServerAvailable(String address, String port, Component parent) {
		StringBuffer buffer = new StringBuffer(32);
		buffer.append("http://");
		buffer.append(address);
		if (port != null && port.length() > 0) {
			buffer.append(":");
			buffer.append(port);
		}
		buffer.append("/servlet/CheckLicenseServerConnection");

		try {
			URL url = new URL(buffer.toString());
			return checkAvailability(url, parent);
		} catch (Exception exn) {

		}

		return false;
	}

	private static boolean checkAvailability(URL url, Component parentComponent) {
		if (parentComponent != null) {
			ServerConnectionTask task = new ServerConnectionTask(url);
			try {
				ProgressDialog.showAutoClose(SwingUtilities.getRoot(parentComponent), task);
			} catch (Exception exn) {
				Log.logException(exn);
			}
			// If the dialog throws, the task's result is still read; it stays false unless execute
			// completed.
			return task.wasSuccessful();
		} else {
			return pingServer(url);
		}
	}

	static boolean pingServer(URL url) {
		boolean connected = false;
		Properties props = java.lang.System.getProperties();

		// the proxy settings are bypassed during the check and restored afterwards
		String proxySet = props.getProperty("proxySet", null);
		String proxyHost = props.getProperty("proxyHost", null);
		String proxyPort = props.getProperty("proxyPort", null);
		// The values were saved above and are put back after the request. Only the properties that
		// were present are restored.
		props.remove("proxySet");
		props.remove("proxyHost");
		props.remove("proxyPort");

		try {
			URLConnection conn = url.openConnection();
			if (conn != null) {
				// Limits connecting to two seconds; reading the reply has no timeout set here.
				conn.setConnectTimeout(2000);
				conn.connect();
				InputStream in = conn.getInputStream();
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(in));
					String line = reader.readLine();
					Log.debug("msg: "+line);
					if (line != null && line.equalsIgnoreCase("OK")) {
						connected = true;
					}
				} catch (Exception exn) {

				} finally {
					in.close();
				}
			}
		} catch (Exception exn) {

		}

		if (proxySet != null) {
			props.setProperty("proxySet", proxySet);
		}
		if (proxyHost != null) {
			props.setProperty("proxyHost", proxyHost);
		}
		if (proxyPort != null) {
			props.setProperty("proxyPort", proxyPort);
		}

		return connected;
	}


	/**
	 * Returns the second line of the file only when it parses as an int. For example, lines "x"
	 * and "42" give "42"; otherwise, or on any read error, it returns null.
	 */
	public static String readVersionLine(File installLic){
		FileInputStream in;
		String msg = null;
		try {
			in = new FileInputStream(installLic);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				try {
					String line = reader.readLine();
					if (line != null){
						line = reader.readLine();
						if (line != null){
							try{
								Integer.parseInt(line);
								msg = line;
							}catch(Exception e){
							}
						}
					}
				}catch(Exception e){
				}finally{
					reader.close();
				}
		} catch (Exception e) {
		}
		return msg;
	}

	public static boolean isLicenseExpired(File licFile) {
		LicenseFileReader lfr = new LicenseFileReader();
		return lfr.isLicenseFileValid(licFile);
	}

}

/*
 * Creates a per-user installation id file once and fills it with a hex digest built from machine
 * and user details plus random characters. ensureInstallationFile looks for the file through
 * AppPaths and computes an id only when the file is absent, so an existing id is not rewritten.
 * buildInstallationId feeds the digest in a fixed order: sorted hardware addresses, host name,
 * user name, OS architecture, then 32 random characters. Each source sits in its own try block, so
 * a failing source is logged and skipped rather than aborting the id.
 */
package app.license;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import app.util.AppPaths;
import app.util.Log;
import app.util.Md5Digest;

public class InstallationId {

	public static final String INSTALLATION_FILE_NAME = ".installation";

	public InstallationId() {}

	public static void ensureInstallationFile() {
		File installFile = AppPaths.getUserFile(INSTALLATION_FILE_NAME);
		if (!installFile.exists()) {
			String installationId = buildInstallationId();
			try {
				// Parent directories are created first because FileWriter throws an IOException
				// when the directory is missing. Any such failure is only logged, and no file is
				// written.
				if (!installFile.getParentFile().exists()) {
					installFile.getParentFile().mkdirs();
				}
				FileWriter writer = new FileWriter(installFile);
				try {
					writer.write(installationId);
				} finally {
					writer.close();
				}
			} catch (IOException exn) {
				Log.logException(exn);
			}

		}
	}

	public static String buildInstallationId() {
		Md5Digest digest = new Md5Digest();

		try {
			List<NetworkInterface> hw = new ArrayList<NetworkInterface>();

			Enumeration<NetworkInterface> ifs = NetworkInterface.getNetworkInterfaces();
			while (ifs.hasMoreElements()) {
				NetworkInterface net = ifs.nextElement();
				try {
					// Only interfaces that are not loopback, virtual or point-to-point and that
					// have a hardware address are counted. The per-interface try lets one failing
					// interface be logged without dropping the rest.
					if (!net.isLoopback() && !net.isVirtual() && !net.isPointToPoint()) {
						if (net.getHardwareAddress() != null) {
							hw.add(net);
						}
					}
				} catch (Throwable thw) {
					Log.logException(thw);
				}
			}

			// Sorting by interface name makes the order of the hardware addresses fed to the
			// digest independent of the enumeration order.
			Collections.sort(hw, new NetworkInterfaceNameComparator());

			for (NetworkInterface net : hw) {
				digest.update(net.getHardwareAddress());
			}
		} catch (SocketException exn) {
			Log.logException(exn);
		}


		try {
			digest.update(InetAddress.getLocalHost().getHostName(), "UTF-8");
		} catch (Throwable thw) {
			Log.logException(thw);
		}

		try {
			digest.update(System.getProperty("user.name"), "UTF-8");
		} catch (Throwable thw) {
			Log.logException(thw);
		}

		try {
			digest.update(System.getProperty("os.arch"), "UTF-8");
		} catch (Throwable thw) {
			Log.logException(thw);
		}

		try {
			StringBuffer buf = new StringBuffer();
			String digits =
				"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

			// 32 random characters so that each installation gets a distinct id
			for (int i = 0; i < 32; i++) {
				// Math.random() is below 1.0, so the index stays within 0..61 for the 62-character
				// alphabet.
				buf.append(digits.charAt((int) (Math.random() * digits.length())));
			}

			digest.update(buf.toString(), "UTF-8");
		} catch (Throwable thw) {
			Log.logException(thw);
		}

		return digest.digestHex();
	}
}

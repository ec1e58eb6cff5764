/*
 * Translates version strings between a local and a remote numbering. It first looks in an explicit
 * table kept in both directions, then falls back to adding a fixed offset to the major number.
 */
package app.license;

import java.util.HashMap;
import java.util.Map;

import app.util.Log;

class VersionMapper {
	private Map localToRemote;
	private Map remoteToLocal;
	private int offset;

	public VersionMapper(int offset) {
		localToRemote = new HashMap();
		remoteToLocal = new HashMap();
		this.offset = offset;
	}

	public void addMapping(String local, String remote) {
		localToRemote.put(local, remote);
		remoteToLocal.put(remote, local);
	}

	public String toRemoteVersion(String version) {
		String mapping = (String) localToRemote.get(version);
		if (mapping == null) {
			// the version series does not match
			mapping = shiftMajorVersion(version, offset);
		}
		return mapping;
	}

	/**
	 * Reverses the offset. For example, with offset -3, a remote "7.1" that is not in the table
	 * becomes "10.1".
	 */
	public String toLocalVersion(String version) {
		String mapping = (String) remoteToLocal.get(version);
		if (mapping == null) {
			// the version series does not match
			mapping = shiftMajorVersion(version, offset * -1);
		}
		return mapping;
	}

	/**
	 * Shifts the number before the first dot and keeps the rest, so "10.1" with shift -3 gives
	 * "7.1". A version without a dot, or with a non-integer major part, yields null; the parse
	 * failure is logged.
	 */
	private static String shiftMajorVersion(String version, int shift) {
		int separator = version.indexOf(".");
		if (separator > -1) {
			try {
				int major = Integer.parseInt(version.substring(0, separator));
				major += shift;
				return major + version.substring(separator);
			} catch (Exception exn) {
				Log.logException(exn);
			}
		}
		return null;
	}
}

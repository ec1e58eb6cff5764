/*
 * Compares version strings in two ways. compareVersions orders by numeric major and minor parts
 * when both strings contain a dot, and otherwise falls back to plain string order.
 * compareDottedVersions compares every dot-separated part, numerically where both parts are
 * integers.
 */
package app.util;

/**
 * Version string comparator
 * 
 */
public class VersionComparator {

	/**
	 * Compare version strings.
	 * 
	 * @param v1
	 * @param v2
	 * @return a negative value if v1 < v2, 0 if v1 = v2, a positive value if v1 > v2
	 */
	public static int compareVersions(String v1, String v2) {
		// A null v1 gives 1 and a null v2 alone gives -1, so nulls sort after non-null values. Two
		// nulls compare as 1.
		if ((v1 != null) && (v2 != null)) {

			int i1 = v1.indexOf('.');
			int i2 = v2.indexOf('.');
			if ((i1 > -1) && (i2 > -1)) {
				try {
					int major1 = Integer.parseInt(v1.substring(0, i1));
					int major2 = Integer.parseInt(v2.substring(0, i2));
					if (major1 != major2) {
						return major1 - major2;
					}

					try {
						// Only the first part after the major dot counts. Example: 2.10.1 against
						// 2.9 gives minors 10 and 9 and returns 1.
						int minor1 = Integer.parseInt(v1.substring(i1 + 1).split("\\.")[0]);
						int minor2 = Integer.parseInt(v2.substring(i2 + 1).split("\\.")[0]);
						if (minor1 != minor2) {
							return minor1 - minor2;
						}
					} catch (Exception e) {
						Log.error(e);
					}

				} catch (Exception e) {
					Log.error(e);
				}
			}

			// Reached when a string has no dot, when major and minor are equal, or after a logged
			// parse error. Example: 1.2.3 against 1.2.10 ends here, and string order puts 1.2.10
			// first.
			return v1.compareTo(v2);

		} else {
			if (v1 == null) {
				return 1;
			}
			return -1;
		}
	}

	public static int compareDottedVersions(String v1, String v2) {
		Comparable[] parts1 = toComparables(v1.split("\\."));
		Comparable[] parts2 = toComparables(v2.split("\\."));
		for (int i = 0, len = Math.min(parts1.length, parts2.length); i < len; i++) {
			// An Integer part against a String part is compared as text. Example: 1.10 against 1.9
			// compares 10 with 9 and returns a positive value, while 1.a against 1.9 compares a
			// with 9 as strings.
			int result = parts1[i].getClass() == parts2[i].getClass() ? parts1[i].compareTo(parts2[i])
					: parts1[i].toString().compareTo(parts2[i].toString());
			if (result != 0) {
				return result;
			}
		}
		if (parts1.length == parts2.length) {
			return 0;
		} else {
			// When all shared parts are equal, the version with more parts is greater, so 1.2.0 is
			// greater than 1.2.
			return parts1.length - parts2.length;
		}
	}

	private static Comparable[] toComparables(String[] splitStrings) {
		Comparable[] result = new Comparable[splitStrings.length];
		for (int i = 0; i < result.length; i++) {
			try {
				result[i] = Integer.parseInt(splitStrings[i]);
			} catch (NumberFormatException e) {
				result[i] = splitStrings[i];
			}
		}
		return result;
	}

}

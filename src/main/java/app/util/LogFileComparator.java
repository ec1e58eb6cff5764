/*
 * Orders log files named as two underscore-separated numbers plus a four-character extension,
 * comparing the first number and then the second.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

class LogFileComparator implements Comparator<File> {
	final LogFileManager owner;

	LogFileComparator(LogFileManager o) {
		owner = o;
	}

	@Override
	public int compare(File o1, File o2) {
		long[] k1 = parseKey(o1);
		long[] k2 = parseKey(o2);
		for (int i = 0; i < k1.length; i++) {
			if (k1[i] < k2[i]) return -1;
			if (k1[i] > k2[i]) return 1;
		}
		return 0;
	}

	/**
	 * Uses the text before the first underscore and the text up to the last four characters, e.g.
	 * "7_12.log" gives {7, 12}.
	 */
	public long[] parseKey(File file) {
		String name = file.getName();
		int idx = name.indexOf("_");
		String secondString = name.substring(0, idx);
		String thirdString = name.substring(idx + 1, name.length() - 0x4);
		return new long[]{Long.parseLong(secondString), Long.parseLong(thirdString)};
	}
}

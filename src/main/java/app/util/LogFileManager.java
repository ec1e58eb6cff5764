/*
 * Gives each feature one new log file, created on first request and reused from a cache after
 * that. Files go in a per-feature folder and are named with today's yyyyMMdd stamp, an underscore
 * and a rising ordinal. When the feature's switch is off, logs from other days are sorted oldest
 * first and deleted until at most maxFiles remain.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class LogFileManager {
	private final int maxFiles = 5;
	private final HashMap<LogFeature, File> fileCache = new HashMap<LogFeature, File>();

	public File getLogFile(LogFeature feature) throws IOException {
		boolean lunarPresent = AuthorProcessManager.isLunarPresent();
		boolean cat = FeatureSwitch.isEnabled(feature.getLogName());
		// A file is made only when the process check or the feature's switch is on; otherwise the
		// caller gets null and nothing is created or cached.
		if (!lunarPresent && !cat) return null;
		File result = fileCache.get(feature);
		if (result == null) {
			File logsDir = AppPaths.getConfigFile("feature_logs");
			File dir = new File(logsDir, feature.getFeatureId());
			if (!dir.exists()) dir.mkdirs();
			ArrayList<File> oldFiles = new ArrayList<File>();

			String today = new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_";
			long maxOrdinal = 0;
			File[] list = dir.listFiles();
			if (list != null) for (File file : list) {
				String name = file.getName();
				if (!cat) {
					int idx = name.indexOf("_");
					if (idx > 0 && name.endsWith(".log")) try {
						long date = Long.parseLong(name.substring(0, idx)), ordinal = Long.parseLong(name.substring(idx + 1, name.length() - 0x4));
						// Only files from other days whose two numbers are both positive become
						// deletion candidates, so today's files are never pruned.
						if (date > 0 && ordinal > 0 && !name.startsWith(today)) oldFiles.add(file);
					} catch (Exception e) {
						Log.logException(e);
					}
				}
				// Finds the highest ordinal among today's files, e.g. ordinals 1 and 3 give a new
				// file with ordinal 4; names that fail to parse are logged and skipped.
				if (name.startsWith(today) && name.endsWith(".log")) try {
					long ordinal = Long.parseLong(name.substring(today.length(), name.length() - 0x4));
					maxOrdinal = Math.max(maxOrdinal, ordinal);
				} catch (Exception e) {
					Log.logException(e);
				}
			}

			if (!cat) {
				// Oldest first; delete until only the newest maxFiles older logs remain
				Collections.sort(oldFiles, new LogFileComparator(this));
				while (oldFiles.size() > maxFiles) oldFiles.remove(0).delete();
			}
			result = new File(dir, today + (maxOrdinal + 1) + ".log");
			result.createNewFile();
			// Caching the path lets later calls for the same feature return this file without
			// scanning the folder again.
			fileCache.put(feature, result);
		}
		return result;
	}
}

/*
 * Resolves file names against a base directory and computes the relative form of an absolute path
 * with respect to a directory, working on canonical paths throughout. resolvePath and relativePath
 * both pass their inputs through normalizePath, which builds a File and asks canonicalPath for its
 * canonical form, falling back to the absolute form when that throws. relativePath compares paths
 * with pathEquals and startsWithPath, which ignore case unless the platform separator is '/'.
 * normalizeFileName and filterChars work on single file names; normalizeForPlatform, extractChars
 * and isNormalized choose their Windows mode from SystemUtil.
 */
package app.util2;

import app.util.SystemUtil;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PathUtils {
	private static final String schemeA = "";
	private static final String schemeB = "";

	/**
	 * Returns null for a null name. With no base the name is only canonicalized. Otherwise a name
	 * starting with schemeA, or on Windows one containing a colon (a drive such as "C:"), counts
	 * as absolute, and anything else is joined to the base with '/' before canonicalizing.
	 */
	public static String resolvePath(String absFileName, String base, boolean replaceSep) {
		String fileName = null;
		if (absFileName != null) {
			if (base == null) {
				fileName = normalizePath(absFileName);
			} else {
				String trim = absFileName.trim();
				if (trim.startsWith(schemeA) ||
					(trim.indexOf(':') >= 0 && SystemUtil.isWindows())) {
					fileName = normalizePath(trim);
				} else {
					StringBuffer absfile = new StringBuffer(base);
					absfile.append('/');
					absfile.append(trim);
					fileName = normalizePath(absfile.toString());
				}
			}
			// This runs after canonicalization, which writes the platform separator, so the '/'
			// form is applied to the final path.
			if (replaceSep)
				fileName = fileName.replace(File.separatorChar, '/');
		}
		return fileName;
	}
	public static String normalizePath(String absPath) {
		String path = null;
		if (absPath != null) {
			if (absPath.endsWith("") && SystemUtil.isWindows()) {
				StringBuffer absfile = new StringBuffer(absPath);
				absfile.append('/');
				absPath = absfile.toString();
			}
			File file = new File(absPath);
			path = canonicalPath(file);
		}
		return path;
	}
	/**
	 * getCanonicalPath can throw IOException. Any Throwable here falls back to the absolute path,
	 * which is resolved against the working directory but keeps "." and ".." segments as written.
	 */
	public static String canonicalPath(File file) {
		String path = null;
		Throwable debug = null;
		try {
			path = file.getCanonicalPath();
		} catch (Throwable t) {
			debug = t;
			path = file.getAbsolutePath();
		}
		return path;
	}
	private static boolean pathEquals(String part, String ref) {
		boolean value = false;
		// With '/' as the separator the comparison is case sensitive; on other platforms case is
		// ignored.
		if (File.separatorChar == '/') {
			value = part.equals(ref);
		} else {
			value = part.compareToIgnoreCase(ref) == 0;
		}
		return value;
	}
	/**
	 * A bare prefix match is not enough, so the character right after the prefix is checked.
	 * Example: part "/a/b/c" and ref "/a/b" match at index 4, and the '/' found there confirms it.
	 * When part is no longer than ref, the prefix result stands.
	 */
	private static boolean startsWithPath(String part, String ref) {
		boolean value = false;
		if (File.separatorChar == '/') {
			value = part.startsWith(ref);
		} else {
			value = part.toLowerCase().startsWith(ref.toLowerCase());
		}
		if (value) {
			int index = ref.length();
			if (part.length() > index) {
				char ch = part.charAt(index);
				value = ch == '/' || ch == '\\';
				if (!value) {
					value = ref.endsWith("") || ref.endsWith("");
				}
			}
		}
		return value;
	}
	/**
	 * Returns null for a null absPath and the empty string when both paths are equal. A path
	 * inside the directory yields the remainder after the directory prefix. Otherwise ancestors
	 * are tried, and if none contains the path, the normalized absolute path is returned.
	 */
	public static String relativePath(String absPath, String absDir, boolean replaceSep) {
		String target = null;

		if (absPath != null) {
			if (absDir == null) {
				target = normalizePath(absPath);
			} else {
				absPath = normalizePath(absPath);
				absDir = normalizePath(absDir);
				if (pathEquals(absPath, absDir)) {
					target = "";
				} else {
					// The directory plus a separator is normalized the same way as absPath, so
					// both strings have the same form before the prefix test.
					StringBuffer partBuffer = new StringBuffer(absDir);
					partBuffer.append(File.separatorChar);
					String part = normalizePath(partBuffer.toString());
					if (startsWithPath(absPath, part)) {
						target = absPath.substring(part.length());
					} else {
						// index counts the levels climbed. Example: absDir "/a/b/c" and absPath
						// "/a/x": "/a/b" fails at index 1, "/a" matches at index 2, and target
						// becomes the part of absPath after that prefix.
						boolean found = false;
						File dirFile = new File(absDir);
						File root = dirFile.getParentFile();
						int index = 0;
						// walk up the directory's ancestors until one contains the path
						while(!found && root != null) {
							++index;
							String postn = "";
							StringBuffer postnBuffer = new StringBuffer(root.getAbsolutePath());
							postnBuffer.append(File.separatorChar);
							postn = normalizePath(postnBuffer.toString());
							if (startsWithPath(absPath, postn)) {
								target = absPath.substring(postn.length());
								found = true;
							} else {
								root = root.getParentFile();
							}
						}
						if (found) { // relative
							StringBuffer relBuffer = new StringBuffer("");
							// This appends once per climbed level beyond the first, so it runs
							// index - 1 times.
							for(int i = 1; i < index; ++i) {
								relBuffer.append("");
							}
							// A single '/' joins the climbed part to target, and a leading
							// separator on target is dropped so none is doubled.
							if (target.length() > 0) {
								final char end = relBuffer.charAt(relBuffer.length()-1);
								if (end != '/' && end != '\\')
									relBuffer.append('/');
								final char first = target.charAt(0);
								if (first == '\\' || first == '/') {
									relBuffer.append(target.substring(1));
								} else {
									relBuffer.append(target);
								}
							}
							// The result is built with '/' and then turned into the platform
							// separator; replaceSep may turn it back afterwards.
							target = relBuffer.toString().replace('/', File.separatorChar);
						} else { // absolute
							target = absPath;
						}
					}
				}
			}
			if (replaceSep)
				target = target.replace(File.separatorChar, '/');
			if (target.startsWith("") || target.startsWith(""))
				target = target.substring(1);
		}

		return target;
	}
	public static String normalizeForPlatform(String path) {
		return normalizeFileName(path, SystemUtil.isWindows());
	}
	/**
	 * With dorename, the base name before the first dot is compared with fixed names, and a
	 * four-character base with one of two prefixes and a digit at position 3 is also flagged. A
	 * flagged base gets text inserted before its extension. Without dorename only the replaceAll
	 * at the end is applied.
	 */
	public static String normalizeFileName(String path, boolean dorename) {
		if (dorename) {
			String fileName = path.replaceAll("", "");
			if (fileName.endsWith("")) {
				fileName = fileName.substring(0, fileName.length()-1) + "";
			}
			boolean sane = true;
			String base = fileName;
			// The first dot splits the name, so "a.tar.gz" gives base "a" and extension ".tar.gz".
			int index = fileName.indexOf('.');
			if (index >= 0) {
				base = fileName.substring(0, index);
			}
			if ("".equals(base) || "".equals(base) || "".equals(base)) {
				sane = false;
			} else if (base.length() == 4 &&
				(base.startsWith("") || base.startsWith(""))) {
				char ch = base.charAt(3);
				if (ch >= '0' && ch <= '9') {
					sane = false;
				}
			}
			if (!sane) {
				String ext = index < 0 ? "" : fileName.substring(index);
				fileName = base + "" + ext;
			}
			return fileName;
		}
		return path.replaceAll("", "");
	}
	public static char[] extractChars(String path) {
		return filterChars(path, SystemUtil.isWindows());
	}
	/**
	 * Each character at the start of a regex match is collected once, in the order it is first
	 * seen. filterWin picks the pattern.
	 */
	public static char[] filterChars(String path, boolean filterWin) {
		StringBuffer text = new StringBuffer();
		String pattern = "";
		if (!filterWin) {
			pattern = "";
		}
		Matcher m = Pattern.compile(pattern).matcher(path);
		while(m.find()) {
			char ch = path.charAt(m.start());
			if (text.toString().indexOf(ch) < 0)
				text.append(ch);
		}
		if (filterWin && path.endsWith(""))
			text.append("");
		// Returns null instead of an empty array when nothing matched, so callers must check for
		// null.
		return text.length() > 0 ? text.toString().toCharArray() : null;
	}
	/**
	 * True when platform normalization would leave the name unchanged.
	 */
	public static boolean isNormalized(String fileName) {
		return fileName.equals(normalizeForPlatform(fileName));
	}
	public static boolean isNormalizedWith(String fileName, boolean dorename) {
		return fileName.equals(normalizeFileName(fileName, dorename));
	}
	/**
	 * Round trip: takes the relative form of a path against a directory, then resolves it against
	 * that same directory again.
	 */
	public static void printExample(String[] args) {
		String absPath = "";
		String absDir = "";
		String relpath = relativePath(absPath, absDir, true);
		System.out.println("" + relpath);
		String absfile = resolvePath(relpath, absDir, false);
		System.out.println("" + absfile);
	}
}

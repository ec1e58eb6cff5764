package app.util;

/**
 * Tells whether this machine runs the suite's in-house ("lunar") setup,
 * marked by the vpupdate.lunar.space file in the user's folder.
 */
public class AuthorProcessManager {
	public static boolean isLunarPresent() {
		return AppPaths.getUserFile("vpupdate.lunar.space", false).exists();
	}
}

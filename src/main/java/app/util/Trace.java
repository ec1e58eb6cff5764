package app.util;

/**
 * Traces of the program's flow, kept in the log while debug is on.
 */
public class Trace {
	public static void log(String message) {
		Log.debug(message);
	}
}

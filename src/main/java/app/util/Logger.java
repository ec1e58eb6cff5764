package app.util;

import java.awt.Toolkit;

/**
 * The same log as {@link Log}, under the name part of the suite calls it by.
 */
public class Logger {
	public static void debug(Object message) { Log.debug(message); }
	public static void d(Object message) { Log.d(message); }
	public static void info(Object message) { Log.info(message); }
	public static void log(Object message) { Log.log(message); }
	public static void c(Object message) { Log.c(message); }
	public static void logMessage(Object message) { Log.logMessage(message); }
	public static void warn(Object message) { Log.warn(message); }
	public static void error(Object message) { Log.error(message); }
	public static void logError(Object message) { Log.logError(message); }
	public static void logException(Throwable t) { Log.logException(t); }
	public static void reportException(Throwable t) { Log.logException(t); }

	/** Whether debug is on. */
	public static boolean d() {
		return Log.isDebug();
	}

	public static void setEnabled(boolean enabled) {
		Log.setEnabled(enabled);
	}

	/** Draws the attention of whoever runs the program. */
	public static void alert() {
		Toolkit.getDefaultToolkit().beep();
	}
}

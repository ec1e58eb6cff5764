package app.util;

import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The suite's log: each message goes to the handlers added with
 * {@link #addHandler(MessageHandler)}, and to the console while enabled.
 * Debug messages are kept only while debug is on.
 */
public class Log {
	public static final int DEBUG = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 3;

	private static final List<MessageHandler> handlers = new CopyOnWriteArrayList<MessageHandler>();
	private static boolean debug;
	private static boolean enabled;
	private static PrintStream stream;

	public static void addHandler(MessageHandler handler) {
		handlers.add(handler);
	}

	public static void message(Object message, int severity) {
		if (severity == DEBUG && !debug) {
			return;
		}
		String text = toText(message);
		for (MessageHandler handler : handlers) {
			handler.onMessage(text, severity);
		}
		if (enabled) {
			console().println(text);
		}
	}

	private static String toText(Object message) {
		if (message instanceof Throwable) {
			StringWriter writer = new StringWriter();
			((Throwable) message).printStackTrace(new PrintWriter(writer));
			return writer.toString().trim();
		}
		return String.valueOf(message);
	}

	public static void debug(Object message) { message(message, DEBUG); }
	public static void d(Object message) { message(message, DEBUG); }
	public static void logDebug(Object message) { message(message, DEBUG); }
	public static void debugStackTrace(Throwable t) { message(t, DEBUG); }
	public static void debugException(Throwable t) { message(t, DEBUG); }
	public static void logQuietly(Throwable t) { message(t, DEBUG); }
	public static void dumpStack() { message(new Throwable("Stack trace"), DEBUG); }

	public static void info(Object message) { message(message, INFO); }
	public static void log(Object message) { message(message, INFO); }
	public static void c(Object message) { message(message, INFO); }
	public static void print(Object message) { message(message, INFO); }
	public static void logMessage(Object message) { message(message, INFO); }
	public static void infoStackTrace(Throwable t) { message(t, INFO); }

	public static void warn(Object message) { message(message, WARNING); }
	public static void warning(Object message) { message(message, WARNING); }

	public static void error(Object message) { message(message, ERROR); }
	public static void e(Object message) { message(message, ERROR); }
	public static void f(Object message) { message(message, ERROR); }
	public static void logError(Object message) { message(message, ERROR); }
	public static void logException(Throwable t) { message(t, ERROR); }
	public static void exception(Throwable t) { message(t, ERROR); }

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean debug) {
		Log.debug = debug;
	}

	public static void setDebugMode(boolean debug) {
		setDebug(debug);
	}

	public static void setEnabled(boolean enabled) {
		Log.enabled = enabled;
	}

	public static boolean isInfoEnabled() {
		return enabled || !handlers.isEmpty();
	}

	/** The console, where the programs print what their user reads. */
	public static PrintStream console() {
		return System.out;
	}

	/** The stream a parent process reads the messages of this one from. */
	public static PrintStream getOut() {
		return System.out;
	}

	public static InputStream getIn() {
		return System.in;
	}

	/** A stream whose lines are logged as information. */
	public static synchronized PrintStream getStream() {
		if (stream == null) {
			stream = new PrintStream(new LogOutputStream(), true);
		}
		return stream;
	}
}

/*
 * Derives the Java major version from java.specification.version. It then uses that version to
 * choose where the text antialiasing rendering-hint key is read from.
 */
package app.util;

import java.awt.RenderingHints;
import java.lang.reflect.Field;

public class JavaVersion {

	public static int getMajorJavaVersion() {
		String javaSpecVersion = System.getProperty("java.specification.version");
		if (javaSpecVersion != null) {
			// Example: 1.8 becomes 8 once the 1. prefix is dropped, while 11 is parsed directly.
			// An unparsable value yields -1.
			if (javaSpecVersion.startsWith("1.")) {
				javaSpecVersion = javaSpecVersion.substring(2);
			}

			int majorJava = -1;
			try {
				// for 1.9 the double is 9.0
				majorJava = (int) Double.parseDouble(javaSpecVersion);
				return majorJava;
			} catch (NumberFormatException e) {
				// majorJava remains -1 indicating failure to get major version
			}
		}

		return -1;
	}

	
	public static Object getTextAntialiasingKey() throws ClassNotFoundException, IllegalArgumentException,
	IllegalAccessException, NoSuchFieldException, SecurityException {
		int majorJavaVersion = getMajorJavaVersion();
		// A result of -1 from a failed version lookup also takes this first branch.
		if (majorJavaVersion < 6) {
			Field field = Class.forName("com.sun.java.swing.SwingUtilities2").getField("AA_TEXT_PROPERTY_KEY");
			return field.get(null);
		} else if (majorJavaVersion < 9) {
			Field field = Class.forName("sun.swing.SwingUtilities2").getField("AA_TEXT_PROPERTY_KEY");
			return field.get(null);
		} else {
			// From version 9 on, the standard RenderingHints key is returned without reflection.
			return RenderingHints.KEY_TEXT_ANTIALIASING;
		}
	}

}

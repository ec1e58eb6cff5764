package app.util;

/**
 * Features that are off unless switched on with the system property of their name.
 */
public class FeatureSwitch {
	public static boolean isEnabled(String name) {
		return Boolean.getBoolean(name);
	}
}

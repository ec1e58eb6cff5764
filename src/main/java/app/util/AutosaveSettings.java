package app.util;

public class AutosaveSettings {

	// false only when the vp.autosave system property is set to "false"
	public static boolean isAutosaveEnabled() {
		return !"false".equals(System.getProperty("vp.autosave"));
	}
}

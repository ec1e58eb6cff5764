package app.util;

enum ScreenOption {
	DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE, TO_DEVICE, DISABLE;

	public static ScreenOption fromConfigString(String key) {
		if (toConfigString(ScreenOption.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE).equalsIgnoreCase(key)) {
			return DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE;
		} else if (toConfigString(ScreenOption.TO_DEVICE).equalsIgnoreCase(key)) {
			return TO_DEVICE;
		} else if (toConfigString(ScreenOption.DISABLE).equalsIgnoreCase(key)) {
			return DISABLE;
		} else {
			return ScreenOption.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE;
		}
	}

	
	public static String toConfigString(ScreenOption key) {
		if (ScreenOption.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE == key) {
			return "different-scale-to-focus--else--to-device";
		} else if (ScreenOption.TO_DEVICE == key) {
			return "to-device";
		} else if (ScreenOption.DISABLE == key) {
			return "disable";
		} else {
			return null;
		}
	}

	
}

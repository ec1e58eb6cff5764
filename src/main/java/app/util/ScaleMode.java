package app.util;

enum ScaleMode {
	DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE, TO_DEVICE, DISABLE;

	public static ScaleMode fromConfigString(String key) {
		if (toConfigString(ScaleMode.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE).equalsIgnoreCase(key)) {
			return DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE;
		} else if (toConfigString(ScaleMode.TO_DEVICE).equalsIgnoreCase(key)) {
			return TO_DEVICE;
		} else if (toConfigString(ScaleMode.DISABLE).equalsIgnoreCase(key)) {
			return DISABLE;
		} else {
			return ScaleMode.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE;
		}
	}

	
	public static String toConfigString(ScaleMode key) {
		if (ScaleMode.DIFFERENT_SCALE_TO_FOCUS__ELSE__TO_DEVICE == key) {
			return "different-scale-to-focus--else--to-device";
		} else if (ScaleMode.TO_DEVICE == key) {
			return "to-device";
		} else if (ScaleMode.DISABLE == key) {
			return "disable";
		} else {
			return null;
		}
	}

	
}

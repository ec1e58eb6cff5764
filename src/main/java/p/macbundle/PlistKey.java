/*
 * Lists the Info.plist keys the bundle patcher edits or checks.
 */
package p.macbundle;

enum PlistKey {
	CFBundleName("CFBundleName"),
	CFBundleVersion("CFBundleVersion"),
	CFBundleShortVersionString("CFBundleShortVersionString"),
	CFBundleGetInfoString("CFBundleGetInfoString"),
	NSMicrophoneUsageDescription("NSMicrophoneUsageDescription");

	private String key;

	private PlistKey(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		// Returns the literal key text, which the patcher compares against trimmed <key> contents.
		return key;
	}
}

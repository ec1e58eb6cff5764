package p.macbundle;

/**
 * A value read from an Info.plist element: its text, the line the element ends on and the index of the closing tag in that line.
 */
class PlistValue {
	final String value;
	final String line;
	final int index;

	PlistValue(String value, String line, int index) {
		this.value = value;
		this.line = line;
		this.index = index;
	}
}

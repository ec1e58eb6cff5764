package app.util;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

public class UnicodeEscaper {

	public static synchronized String unescapeUnicode(String unprocessed) {
		if (unprocessed == null) {
			return "";
		}
		if (unprocessed.indexOf("\\u") < 0) {
			return unprocessed;
		}
		StringBuffer ret = new StringBuffer(unprocessed.length());
		final int length = unprocessed.length();
		char b;
		for (int i = 0; i < length; i++) {
			b = unprocessed.charAt(i);
			if (b == '\\' && unprocessed.length() > i + 1 && unprocessed.charAt(i + 1) == 'u') {
				try {
					StringBuffer hex = new StringBuffer();
					hex.append(unprocessed.charAt(i + 2));
					hex.append(unprocessed.charAt(i + 3));
					hex.append(unprocessed.charAt(i + 4));
					hex.append(unprocessed.charAt(i + 5));
					Integer n = Integer.parseInt(hex.toString(), 16);

					char c = (char) n.intValue();
					if ((c >= ' ' && c <= '~') || c == '\t' || c == '\n' || c == '\r') {
						ret.append("\\u");
						ret.append(hex.toString());
					} else {
						ret.append(c);
					}

					// Skips the u and the four hex digits. A short or non-hex sequence throws and
					// is caught, only the backslash is copied, and scanning resumes at the u.
					i += 5;
				} catch (Exception e) {
					ret.append(b);
				}
			} else {
				ret.append(b);
			}
		}
		return ret.toString();
	}

	public static String escapeUnicode(String unprocessed) {
		if (unprocessed == null) {
			return "";
		}

		StringBuffer ret = new StringBuffer(unprocessed.length());
		final int length = unprocessed.length();
		char b;
		for (int i = 0; i < length; i++) {
			b = unprocessed.charAt(i);

			if ((b >= ' ' && b <= '~') || b == '\t' || b == '\n' || b == '\r') {
				ret.append(b);
			} else {
				String hex = "0000" + Integer.toString(b, 16);
				ret.append("\\u" + hex.substring(hex.length() - 4, hex.length()));
			}
		}
		return ret.toString();
	}

	public static synchronized void unescapeAttributes(Element element) {
		NamedNodeMap nnm = element.getAttributes();
		for (int i = 0; i < nnm.getLength(); i++) {
			String attr = element.getAttribute(nnm.item(i).getNodeName());
			attr = UnicodeEscaper.unescapeUnicode(attr);
			// Each attribute is read and then written back by name with its unescaped value.
			element.setAttribute(nnm.item(i).getNodeName(), attr);
		}
	}

}

/*
 * Parses an XML stream and accepts it only when no metaInfo child of the root element has the
 * exported attribute set to true. A missing attribute counts as false, and a null iterator counts
 * as no children.
 */
package app.license;

import java.io.InputStream;
import java.util.Iterator;

import app.xml.element.XmlDocumentLoader;
import app.xml.element.XmlElement;

public class MetaInfoCheck {

	private static final String META_INFO_KEY = "metaInfo";
	private static final String EXPORTED_KEY = "exported";

	private MetaInfoCheck() {
	}

	public static boolean allEntriesAllowed(InputStream in) {
		XmlDocumentLoader loader = new XmlDocumentLoader();
		Iterator itr = loader.openStream(in).getRootElement().getChildElements(META_INFO_KEY);
		if (itr != null) {
			while (itr.hasNext()) {
				XmlElement element = (XmlElement) itr.next();
				if (!isNotExported(element)) {
					return false;
				}
			}
		}

		return true;
	}

	private static boolean isNotExported(XmlElement element) {
		if (element.getBooleanAttributeOrDefault(EXPORTED_KEY, false)) {
			return false;
		}
		return true;
	}
}

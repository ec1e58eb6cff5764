/*
 * Wraps a schema documentation element: it stores the xml:lang attribute and flattens the
 * element's children into text. getText walks the direct children through nodeToText and joins the
 * non-empty pieces with the platform line separator.
 */
package xsd.model;

import app.xml.element.DomNode;
import app.xml.element.TextNode;
import app.xml.element.XmlElement;
import java.util.Iterator;

public class Documentation extends AnnotationBase {
	// Constants
	static final String documentationName = "documentation";
	public static String qualifiedDocumentation = defaultPrefix + documentationName;

	protected static final String langAttr = "xml:lang";

	// Constructors
	Documentation(XmlElement node) {
		super(node);
	}
	public void setLang(String lang) {
		getNode().setAttribute2(langAttr, lang);
	}

	public String getLang() {
		return getNode().getAttribute(langAttr);
	}

	@Override
	public String getText() {
		// Empty pieces are skipped, but a separator is written whenever another child follows. A
		// later whitespace-only child can therefore leave a separator at the end.
		StringBuffer text = new StringBuffer();
		Iterator it = getNode().iterateChildren();
		while(it.hasNext()) {
			String string = nodeToText((DomNode)it.next());
			if (string.length() > 0) {
				text.append(string);
				if (it.hasNext())
					text.append(System.getProperty("line.separator"));
			}
		}
		return text.toString();
	}
	// text nodes are trimmed, elements are rendered as tags around their children's text
	private String nodeToText(DomNode node) {
		if (node instanceof TextNode) {
			return ((TextNode)node).getData3().trim();
		}
		if (node instanceof XmlElement) {
			StringBuffer text = new StringBuffer();
			text.append("<").append(node.getNodeName2()).append(">");
			Iterator it = ((XmlElement)node).iterateChildren();
			while(it.hasNext())
				text.append(nodeToText((DomNode)it.next()));
			text.append("</").append(node.getNodeName2()).append(">");
			return text.toString();
		}
		// Any other node type contributes nothing.
		return "";
	}
}

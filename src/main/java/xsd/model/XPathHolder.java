/*
 * Base for schema components that store a text attribute and an xpath attribute directly on their
 * node, reading, writing and testing each by attribute name.
 */
package xsd.model;

import app.xml.element.XmlElement;

public abstract class XPathHolder extends SchemaComponent {
	protected static final String textAttr = "";
	protected static final String xpathAttr = "xpath";

	XPathHolder(XmlElement node) {
		super(node);
	}

	public void setText(String text) {
		getNode().setAttribute2(textAttr, text);
	}

	public String getText() {
		return getNode().getAttribute(textAttr);
	}

	public boolean hasText() {
		return getNode().hasAttribute2(textAttr);
	}

	public void setXpath(String xpath) {
		getNode().setAttribute2(xpathAttr, xpath);
	}

	public String getXpath() {
		return getNode().getAttribute(xpathAttr);
	}

	public boolean hasXpath() {
		return getNode().hasAttribute2(xpathAttr);
	}
}

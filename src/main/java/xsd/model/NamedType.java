/*
 * Base for named schema types. It keeps the name and final attributes on the wrapped node and
 * defines the values final may take.
 */
package xsd.model;

import app.xml.element.XmlElement;

public abstract class NamedType extends NamespacedElement {
	protected static final String nameAttr = "name";
	protected static final String finalAttr = "final";

	public static final String ALL_VALUE = "#all";
	public static final String EXTENSION_VALUE = "extension";
	public static final String RESTRICTION_VALUE = "restriction";
	public static final String LIST_VALUE = "list";
	public static final String UNION_VALUE = "union";

	NamedType(XmlElement node) {
		super(node);
	}

	public void setName(String name) {
		getNode().setAttribute2(nameAttr, name);
	}

	public String getName() {
		return getNode().getAttribute(nameAttr);
	}

	public String getFinal() {
		return getNode().getAttribute(finalAttr);
	}

	/**
	 * null removes the attribute rather than writing it.
	 */
	public void setFinal(String value) {
		if (value == null)
			getNode().removeAttribute2(finalAttr);
		else
			getNode().setAttribute2(finalAttr, value);
	}
}

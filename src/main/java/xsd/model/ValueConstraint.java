/*
 * Base for schema components that carry a value attribute and a fixed flag on their node.
 */
package xsd.model;

import app.xml.element.XmlElement;

public abstract class ValueConstraint extends SchemaComponent {
	protected static final String fixedAttr = "fixed";
	protected static final String valueAttr = "value";

	ValueConstraint(XmlElement root) {
		super(root);
	}

	public void setFixed(boolean is_fixed) {
		getNode().setBooleanAttribute(fixedAttr, is_fixed);
	}

	/**
	 * Only "true", "1", "false" and "0" are recognized. Any other value is removed from the node
	 * and read as false.
	 */
	public boolean isFixed() {
		String fixed = getNode().getAttribute(fixedAttr);
		if (fixed == null)
			return false;
		if ("true".equals(fixed) || "1".equals(fixed))
			return true;
		if ("false".equals(fixed) || "0".equals(fixed))
			return false;
		getNode().removeAttribute2(fixedAttr);
		return false;
	}

	public boolean hasValue() {
		return getNode().hasAttribute2(valueAttr);
	}
}

package app.product;

/**
 * One step of a path through an install4j project: a child element by name, optionally the one whose attribute has the given value.
 */
class XmlQuery {

	public final String elementName;
	public final String attributeName;
	public final String attributeValue;

	public XmlQuery(String elementName) {
		this(elementName, null, null);
	}

	public XmlQuery(String elementName, String attributeName, String attributeValue) {
		this.elementName = elementName;
		this.attributeName = attributeName;
		this.attributeValue = attributeValue;
	}

}

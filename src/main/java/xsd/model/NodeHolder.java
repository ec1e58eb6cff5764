/*
 * Holds a DocumentWrapper and exposes its document element as a SchemaElement. Child lookups and
 * creation go to the wrapper by qualified name. Equality depends only on the wrapped document.
 */
package xsd.model;

import app.xml.element.DocumentWrapper;
import app.xml.element.DomNode;
import app.xml.element.XmlElement;

public class NodeHolder {
	// Fields
	private final DocumentWrapper node;

	// Constructors
	NodeHolder(DocumentWrapper node) {
		this.node = node;
	}

	// Properties
	protected DocumentWrapper getNode() {
		return this.node;
	}

	// Functions
	protected XmlElement findChildNode(String qualifiedName) {
		return getNode().findElement(qualifiedName);
	}

	protected XmlElement getOrCreateChildNode(String qualifiedName, boolean ensure) {
		return getNode().createElement(qualifiedName, ensure);
	}
	// Functions
	public SchemaElement getOrCreate() {
		return getOrCreateChild(true);
	}

	/**
	 * ensure is passed through to the wrapper's createElement. The result is wrapped in a fresh
	 * SchemaElement on every call.
	 */
	public SchemaElement getOrCreateChild(boolean ensure) {
		return new SchemaElement(getOrCreateChildNode(xsd.model.SchemaElement.QUALIFIED_NAME, ensure));
	}
	public void setChild(SchemaElement root) {
		getNode().setDocumentElement((DomNode) root.getNode());
	}
	/**
	 * Returns null when there is no wrapper or the wrapper has no document element.
	 */
	public SchemaElement getChild() {
		SchemaElement childRoot = null;
		DocumentWrapper node = getNode();
		if (node != null) {
			XmlElement documentElement = node.getDocumentElement();
			if (documentElement != null)
				childRoot = new SchemaElement(documentElement);
		}
		return childRoot;
	}
	/**
	 * Two holders are equal when their wrappers are equal; other object types are never equal.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean value = false;
		if (obj instanceof NodeHolder) {
			NodeHolder holder = (NodeHolder)obj;
			value = holder.getNode().equals(getNode());
		}
		return value;
	}
}

/*
 * Presents the documentation children of a node as a list. Every operation filters children by
 * Documentation.qualifiedDocumentation.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

class DocumentationList extends SchemaComponent implements SchemaList {
	DocumentationList(XmlElement node) {
		super(node);
	}
	/**
	 * Always passes true, so createChild is asked to ensure a documentation child exists.
	 */
	@Override
	public Documentation getFirst() {
		return getFirstOrCreate(true);
	}
	@Override
	public Documentation getFirstOrCreate(boolean ensure) {
		return (Documentation)createChild(xsd.model.Documentation.qualifiedDocumentation, ensure);
	}
	@Override
	public void add(Documentation e) {
		addChild(e);
	}
	@Override
	public void remove(Documentation e) {
		removeChild(e);
	}
	/**
	 * Counts only documentation children, so positions agree with get and size rather than with
	 * the node's full child list.
	 */
	@Override
	public int indexOf(Documentation e) {
		return indexOfChild(xsd.model.Documentation.qualifiedDocumentation, e);
	}
	@Override
	public int size() {
		return countChildren(xsd.model.Documentation.qualifiedDocumentation);
	}
	@Override
	public Documentation get(int index) {
		return (Documentation)getChild(xsd.model.Documentation.qualifiedDocumentation, index);
	}
	@Override
	public Iterator iterator() {
		return getChildren(xsd.model.Documentation.qualifiedDocumentation).iterator();
	}
}

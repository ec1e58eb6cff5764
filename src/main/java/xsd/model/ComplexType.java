/*
 * Wraps an XML Schema complexType element. The abstract, mixed and block attributes are read and
 * written directly on the underlying node. All attribute and attribute-group handling goes to an
 * AttributeContainerImpl built on the same node. The content model is the first child found among
 * choice, sequence, all, group, complexContent and simpleContent. The as and is methods cast or
 * test that single child, and setContent keeps it to one by refusing a second. The getChoice-style
 * accessors go through createChild, while hasParticle and hasContent count children by qualified
 * name.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

public class ComplexType extends NamedType implements AttributeContainer {
	static final String complexTypeTag = "complexType";

	/**
	 * Built from defaultPrefix when the class is initialized. It is not final, so it can be
	 * reassigned at run time.
	 */
	public static String qualifiedComplexType = defaultPrefix + complexTypeTag;

	protected static final String abstractAttr = "abstract";
	protected static final String mixedAttr = "mixed";
	protected static final String blockAttr = "block";

	/**
	 * These repeat NamedType's values and add substitution, so together they cover the values the
	 * XSD block attribute may list.
	 */
	public static final String ALL_VALUE2 = "#all";
	public static final String SUBSTITUTION_VALUE = "substitution";
	public static final String EXTENSION_VALUE2 = "extension";
	public static final String RESTRICTION_VALUE2 = "restriction";

	/**
	 * The delegate wraps the same node as this type, so attribute declarations added through
	 * either view land in one element.
	 */
	ComplexType(XmlElement node) {
		super(node);
		delegate = new AttributeContainerImpl(node);
	}

	public void setAbstract(boolean is_abstract) {
		getNode().setBooleanAttribute(abstractAttr, is_abstract);
	}

	/**
	 * Missing means false. Only the XSD boolean forms "true", "1", "false" and "0" are recognized.
	 * Any other value is removed from the node, so this getter can change the document, and
	 * hasAbstract returns false afterwards.
	 */
	public boolean isAbstract() {
		String abs = getNode().getAttribute(abstractAttr);
		if (abs == null)
			return false;
		if ("true".equals(abs) || "1".equals(abs))
			return true;
		if ("false".equals(abs) || "0".equals(abs))
			return false;
		// drop an attribute value that is no boolean ("true", "1", "false" or "0")
		getNode().removeAttribute2(abstractAttr);
		return false;
	}

	/**
	 * Tells an absent attribute apart from an explicit false, which isAbstract reports the same
	 * way.
	 */
	public boolean hasAbstract() {
		return getNode().hasAttribute2(abstractAttr);
	}

	public void setMixed(boolean is_mixed) {
		getNode().setBooleanAttribute(mixedAttr, is_mixed);
	}

	/**
	 * Same rules as isAbstract. Example: mixed="yes" returns false and deletes the attribute.
	 */
	public boolean isMixed() {
		String mixed = getNode().getAttribute(mixedAttr);
		if (mixed == null)
			return false;
		if ("true".equals(mixed) || "1".equals(mixed))
			return true;
		if ("false".equals(mixed) || "0".equals(mixed))
			return false;
		getNode().removeAttribute2(mixedAttr);
		return false;
	}

	public boolean hasMixed() {
		return getNode().hasAttribute2(mixedAttr);
	}

	public String getBlock() {
		String block = getNode().getAttribute(blockAttr);
		return block;
	}

	/**
	 * null removes the attribute rather than storing an empty value.
	 */
	public void setBlock(String block) {
		if (block == null)
			getNode().removeAttribute2(blockAttr);
		else
			getNode().setAttribute2(blockAttr, block);
	}

	/**
	 * Assigned in the constructor. Every attribute and attribute-group method below forwards to it
	 * unchanged.
	 */
	private AttributeContainer delegate;
	// Attributes
	@Override
	public AttributeDecl getAttribute() {
		return this.delegate.getAttribute();
	}
	@Override
	public AttributeDecl getOrAddAttribute(boolean add) {
		return this.delegate.getOrAddAttribute(add);
	}
	@Override
	public void addAttribute(AttributeDecl attribute) {
		this.delegate.addAttribute(attribute);
	}
	@Override
	public void removeAttribute(AttributeDecl attribute) {
		this.delegate.removeAttribute(attribute);
	}
	@Override
	public int indexOfAttribute(AttributeDecl attribute) {
		return this.delegate.indexOfAttribute(attribute);
	}
	@Override
	public int countAttributes() {
		return this.delegate.countAttributes();
	}
	@Override
	public AttributeDecl getAttributeAt(int index) {
		return this.delegate.getAttributeAt(index);
	}
	@Override
	public AttributeDecl getAttributeByName(String name) {
		return this.delegate.getAttributeByName(name);
	}
	@Override
	public Iterator iterateAttributes() {
		return this.delegate.iterateAttributes();
	}
	// Attribute Group
	@Override
	public AttributeGroup getAttributeGroup() {
		return this.delegate.getAttributeGroup();
	}
	@Override
	public AttributeGroup getOrAddAttributeGroup(boolean add) {
		return this.delegate.getOrAddAttributeGroup(add);
	}
	@Override
	public void addAttributeGroup(AttributeGroup attributeGroup) {
		this.delegate.addAttributeGroup(attributeGroup);
	}
	@Override
	public void removeAttributeGroup(AttributeGroup attributeGroup) {
		this.delegate.removeAttributeGroup(attributeGroup);
	}
	@Override
	public int indexOfAttributeGroup(AttributeGroup attributeGroup) {
		return this.delegate.indexOfAttributeGroup(attributeGroup);
	}
	@Override
	public int countAttributeGroups() {
		return this.delegate.countAttributeGroups();
	}
	@Override
	public AttributeGroup getAttributeGroupAt(int index) {
		return this.delegate.getAttributeGroupAt(index);
	}
	@Override
	public AttributeGroup getAttributeGroupByName(String name) {
		return this.delegate.getAttributeGroupByName(name);
	}
	@Override
	public Iterator iterateAttributeGroups() {
		return this.delegate.iterateAttributeGroups();
	}

	// Content
	public ChoiceGroup getChoice() {
		return (ChoiceGroup) createChild(xsd.model.ChoiceGroup.CHOICE_QNAME);
	}
	public SequenceElement getSequence() {
		return (SequenceElement) createChild(xsd.model.SequenceElement.QUALIFIED_NAME);
	}
	public AllGroup getAll() {
		return (AllGroup) createChild(xsd.model.AllGroup.ALL_QNAME);
	}
	public GroupDecl getGroup() {
		return (GroupDecl) createChild(xsd.model.GroupDecl.QNAME);
	}
	public ComplexContent getComplexContent() {
		return (ComplexContent) createChild(xsd.model.ComplexContent.COMPLEX_CONTENT_QNAME);
	}
	public SimpleContentElement getSimpleContent() {
		return (SimpleContentElement) createChild(xsd.model.SimpleContentElement.QUALIFIED_NAME);
	}
	/**
	 * Goes through setContent, so the one-content rule and its exception apply here too.
	 */
	public void setBase(ParticleCollectionBase base) {
		setContent(base);
	}
	/**
	 * null when there is no content, or when the content is a complexContent, simpleContent or any
	 * other non-ParticleCollectionBase child.
	 */
	public ParticleCollectionBase getBase() {
		ComplexContentBase base = getContent();
		return (base instanceof ParticleCollectionBase) ? (ParticleCollectionBase)base : null;
	}
	/**
	 * These count every child of each kind. A node can therefore hold several content children
	 * even though getContent reports only the first.
	 */
	public boolean hasParticle() {
		return countChildren(xsd.model.ChoiceGroup.CHOICE_QNAME) > 0 ||
			countChildren(xsd.model.SequenceElement.QUALIFIED_NAME) > 0 ||
			countChildren(xsd.model.AllGroup.ALL_QNAME) > 0 ||
			countChildren(xsd.model.GroupDecl.QNAME) > 0;
	}
	public boolean hasContent() {
		return hasParticle() ||
			countChildren(xsd.model.ComplexContent.COMPLEX_CONTENT_QNAME) > 0 ||
			countChildren(xsd.model.SimpleContentElement.QUALIFIED_NAME) > 0;
	}
	public SequenceElement asSequence() {
		ComplexContentBase base = getContent();
		return (base instanceof SequenceElement) ? (SequenceElement)base : null;
	}
	public ChoiceGroup asChoice() {
		ComplexContentBase base = getContent();
		return (base instanceof ChoiceGroup) ? (ChoiceGroup)base : null;
	}
	public AllGroup asAll() {
		ComplexContentBase base = getContent();
		return (base instanceof AllGroup) ? (AllGroup)base : null;
	}
	public GroupDecl asGroup() {
		ComplexContentBase base = getContent();
		return (base instanceof GroupDecl) ? (GroupDecl)base : null;
	}
	public ComplexContent asComplexContent() {
		ComplexContentBase base = getContent();
		return (base instanceof ComplexContent) ? (ComplexContent)base : null;
	}
	public SimpleContentElement asSimpleContent() {
		ComplexContentBase base = getContent();
		return (base instanceof SimpleContentElement) ? (SimpleContentElement)base : null;
	}
	public boolean isSequence() {
		return getContent() instanceof SequenceElement;
	}
	public boolean isChoice() {
		return getContent() instanceof ChoiceGroup;
	}
	public boolean isAll() {
		return getContent() instanceof AllGroup;
	}
	public boolean isGroup() {
		return getContent() instanceof GroupDecl;
	}
	public boolean isComplexContent() {
		return getContent() instanceof ComplexContent;
	}
	public boolean isSimpleContent() {
		return getContent() instanceof SimpleContentElement;
	}
	// first content child found, checked in a fixed order; null if there is none
	public ComplexContentBase getContent() {
		// Because of this order, a node with both a sequence and a choice child reports isChoice
		// and asSequence returns null.
		SchemaComponent base = getChild(xsd.model.ChoiceGroup.CHOICE_QNAME, 0);
		if (base == null)
			base = getChild(xsd.model.SequenceElement.QUALIFIED_NAME, 0);
		if (base == null)
			base = getChild(xsd.model.AllGroup.ALL_QNAME, 0);
		if (base == null)
			base = getChild(xsd.model.GroupDecl.QNAME, 0);
		if (base == null)
			base = getChild(xsd.model.ComplexContent.COMPLEX_CONTENT_QNAME, 0);
		if (base == null)
			base = getChild(xsd.model.SimpleContentElement.QUALIFIED_NAME, 0);
		// The cast requires every class behind these six names to extend ComplexContentBase.
		return (ComplexContentBase)base;
	}
	/**
	 * null clears all six kinds of content child. Passing the current content again does nothing.
	 * Any other content throws while content exists, so replacing content takes setContent(null)
	 * first.
	 */
	public void setContent(ComplexContentBase content) {
		if (content == null) {
			removeChildren(xsd.model.ChoiceGroup.CHOICE_QNAME);
			removeChildren(xsd.model.SequenceElement.QUALIFIED_NAME);
			removeChildren(xsd.model.AllGroup.ALL_QNAME);
			removeChildren(xsd.model.GroupDecl.QNAME);
			removeChildren(xsd.model.ComplexContent.COMPLEX_CONTENT_QNAME);
			removeChildren(xsd.model.SimpleContentElement.QUALIFIED_NAME);
		} else {
			if (getContent() != null && getContent().equals(content))
				return ;
			if (hasContent()) {
				throw new UnsupportedOperationException("Only allow one base content in ComplexType");
			} else {
				addChild(content);
			}
		}
	}
}

/*
 * Base wrapper that binds one schema object to one XmlElement and maps XML children to typed
 * wrappers by qualified element name. Subclasses call the protected helpers with a name such as
 * Include.qualifiedName; the helpers query or change the wrapped node, and wrapNode turns each
 * found XmlElement into the matching subclass. defaultPrefix starts as "xs:" and seeds each
 * subclass's static qualified name, and SchemaLoader later overwrites those names, so every
 * name-based lookup depends on the prefix last detected.
 */
package xsd.model;

import app.xml.element.DomNode;
import app.xml.element.XmlElement;
import java.util.Iterator;
import java.util.Vector;

public class SchemaComponent
{

    /**
     * Package-private, so only code in this package, SchemaLoader's prefix detection included, can
     * change it; qualified names already computed by static initializers are not touched by this
     * call.
     */
    static void setDefaultPrefix(String s)
    {
        defaultPrefix = s;
    }

    public static String getDefaultPrefix()
    {
        return defaultPrefix;
    }

    /**
     * The element is held for the wrapper's lifetime; several wrappers may share one element, and
     * equals treats them as the same component.
     */
    protected SchemaComponent(XmlElement element)
    {
        node = element;
    }

    protected XmlElement getNode()
    {
        return node;
    }

    /**
     * Source position getters all read straight from the wrapped element.
     */
    public int getStartLine()
    {
        return node.getStartLine();
    }

    public int getNameStartColumn()
    {
        return node.getNameStartColumn();
    }

    public int getStartColumn()
    {
        return node.getStartColumn();
    }

    public int getEndLine()
    {
        return node.getEndLine();
    }

    public int getNameEndColumn()
    {
        return node.getNameEndColumn();
    }

    public int getEndColumn()
    {
        return node.getEndColumn();
    }

    /**
     * Two components are equal when they wrap equal elements, whatever the wrapper class; any
     * non-SchemaComponent, null included, gives false.
     */
    public boolean equals(Object obj)
    {
        boolean flag = false;
        if(obj instanceof SchemaComponent)
            flag = ((SchemaComponent)obj).getNode().equals(getNode());
        return flag;
    }

    /**
     * Builds a fresh NodeHolder over the element's owner document on each call; createChild uses
     * it to obtain child nodes.
     */
    public NodeHolder getSchemaParser()
    {
        return new NodeHolder(getNode().ownerDocument());
    }

    public boolean hasNoChildren()
    {
        return getNode().getChildCount() == 0;
    }

    protected void addChild(SchemaComponent schemacomponent)
    {
        getNode().appendChild3((DomNode)schemacomponent.getNode());
    }

    protected void removeChild(SchemaComponent schemacomponent)
    {
        getNode().removeChild3(schemacomponent.getNode());
    }

    protected void removeChildren(String s)
    {
        getNode().removeChildren(s);
    }

    protected int indexOfChild(String s, SchemaComponent schemacomponent)
    {
        return getNode().indexOfChild(s, schemacomponent.getNode());
    }

    protected int countChildren(String s)
    {
        return getNode().getChildCount(s);
    }

    /**
     * Returns null when no child with that name exists at position i; otherwise the element is
     * wrapped through wrapNode by the same name.
     */
    protected SchemaComponent getChild(String s, int i)
    {
        XmlElement xmlelement = getNode().getChild(s, i);
        if(xmlelement != null)
            return wrapNode(xmlelement, s);
        else
            return null;
    }

    /**
     * Builds a new Vector on each call, wrapping each matching child in turn, so the result is a
     * snapshot and is empty when nothing matches.
     */
    protected Vector getChildren(String s)
    {
        Vector vector = new Vector();
        for(Iterator iterator = getNode().childIterator(s); iterator.hasNext(); vector.addElement(wrapNode((XmlElement)iterator.next(), s)));
        return vector;
    }

    /**
     * Obtains an element for name s from the owner document's NodeHolder and attaches it to this
     * node only when flag is true; either way the caller gets it wrapped as the type named by s.
     */
    protected SchemaComponent createChild(String s, boolean flag)
    {
        XmlElement xmlelement = getSchemaParser().getOrCreateChildNode(s, false);
        if(flag)
            getNode().appendChild3((DomNode)xmlelement);
        return wrapNode(xmlelement, s);
    }

    protected SchemaComponent createChild(String s)
    {
        return createChild(s, true);
    }

    /**
     * Maps a qualified name to its wrapper class through a chain of equality tests; the first
     * match wins, and a name with no match raises UnsupportedOperationException, so each new
     * schema kind must be listed here.
     */
    private SchemaComponent wrapNode(XmlElement xmlelement, String s)
    {
        if(SchemaElement.QUALIFIED_NAME.equals(s))
            return new SchemaElement(xmlelement);
        if(Include.qualifiedName.equals(s))
            return new Include(xmlelement);
        if(Import.qualifiedName.equals(s))
            return new Import(xmlelement);
        if(ElementDecl.QNAME.equals(s))
            return new ElementDecl(xmlelement);
        if(AttributeDecl.ATTRIBUTE_QNAME.equals(s))
            return new AttributeDecl(xmlelement);
        if(AttributeGroup.ATTRIBUTE_GROUP_QNAME.equals(s))
            return new AttributeGroup(xmlelement);
        if(ComplexType.qualifiedComplexType.equals(s))
            return new ComplexType(xmlelement);
        if(SimpleType.SIMPLE_TYPE_QNAME.equals(s))
            return new SimpleType(xmlelement);
        if(AllGroup.ALL_QNAME.equals(s))
            return new AllGroup(xmlelement);
        if(GroupDecl.QNAME.equals(s))
            return new GroupDecl(xmlelement);
        if(ChoiceGroup.CHOICE_QNAME.equals(s))
            return new ChoiceGroup(xmlelement);
        if(SequenceElement.QUALIFIED_NAME.equals(s))
            return new SequenceElement(xmlelement);
        if(LengthFacet.qualifiedName.equals(s))
            return new LengthFacet(xmlelement);
        if(MinLengthFacet.qualifiedName.equals(s))
            return new MinLengthFacet(xmlelement);
        if(MaxLengthFacet.qualifiedName.equals(s))
            return new MaxLengthFacet(xmlelement);
        if(MinInclusiveFacet.qualifiedName.equals(s))
            return new MinInclusiveFacet(xmlelement);
        if(MaxInclusiveFacet.qualifiedName.equals(s))
            return new MaxInclusiveFacet(xmlelement);
        if(MinExclusiveFacet.qualifiedName.equals(s))
            return new MinExclusiveFacet(xmlelement);
        if(MaxExclusiveFacet.qualifiedName.equals(s))
            return new MaxExclusiveFacet(xmlelement);
        if(TotalDigitsFacet.TOTAL_DIGITS_QNAME.equals(s))
            return new TotalDigitsFacet(xmlelement);
        if(FractionDigitsFacet.qualifiedName.equals(s))
            return new FractionDigitsFacet(xmlelement);
        if(WhiteSpaceFacet.WHITE_SPACE_QNAME.equals(s))
            return new WhiteSpaceFacet(xmlelement);
        if(SimpleContentElement.QUALIFIED_NAME.equals(s))
            return new SimpleContentElement(xmlelement);
        // After detectPrefix, ComplexExtension and Extension share prefix plus extension, and the
        // three restriction classes share prefix plus restriction, so the parent's name decides:
        // simpleContent gives ComplexExtension, complexContent gives Extension, and a restriction
        // under simpleType becomes SimpleTypeRestriction.
        if(ComplexExtension.QUALIFIED_NAME.equals(s) && SimpleContentElement.QUALIFIED_NAME.equals(xmlelement.getParent().getNodeName()))
            return new ComplexExtension(xmlelement);
        if(ContentRestriction.QUALIFIED_NAME.equals(s) && SimpleContentElement.QUALIFIED_NAME.equals(xmlelement.getParent().getNodeName()))
            return new ContentRestriction(xmlelement);
        if(SimpleTypeRestriction.QUALIFIED_NAME.equals(s) && SimpleType.SIMPLE_TYPE_QNAME.equals(xmlelement.getParent().getNodeName()))
            return new SimpleTypeRestriction(xmlelement);
        if(ListType.qualifiedName.equals(s))
            return new ListType(xmlelement);
        if(UnionType.UNION_QNAME.equals(s))
            return new UnionType(xmlelement);
        if(ComplexContent.COMPLEX_CONTENT_QNAME.equals(s))
            return new ComplexContent(xmlelement);
        // An extension or restriction whose parent is none of those tested matches nothing further
        // and reaches the exception.
        if(Extension.EXTENSION_QNAME.equals(s) && ComplexContent.COMPLEX_CONTENT_QNAME.equals(xmlelement.getParent().getNodeName()))
            return new Extension(xmlelement);
        if(Restriction.RESTRICTION_QNAME.equals(s) && ComplexContent.COMPLEX_CONTENT_QNAME.equals(xmlelement.getParent().getNodeName()))
            return new Restriction(xmlelement);
        if(EnumerationFacet.qualifiedName.equals(s))
            return new EnumerationFacet(xmlelement);
        if(PatternFacet.QUALIFIED_NAME.equals(s))
            return new PatternFacet(xmlelement);
        if(AnnotationElement.ANNOTATION_QNAME.equals(s))
            return new AnnotationElement(xmlelement);
        if(AppInfo.APPINFO_QNAME.equals(s))
            return new AppInfo(xmlelement);
        if(Documentation.qualifiedDocumentation.equals(s))
            return new Documentation(xmlelement);
        if(UniqueConstraint.UNIQUE_QNAME.equals(s))
            return new UniqueConstraint(xmlelement);
        if(KeyConstraint.qualifiedName.equals(s))
            return new KeyConstraint(xmlelement);
        if(KeyRef.qualifiedName.equals(s))
            return new KeyRef(xmlelement);
        if(IdentityField.QNAME.equals(s))
            return new IdentityField(xmlelement);
        if(SelectorElement.QUALIFIED_NAME.equals(s))
            return new SelectorElement(xmlelement);
        else
            throw new UnsupportedOperationException("don't know the type of " + s);
    }

    private final XmlElement node;
    /**
     * Each subclass's static initializer reads this when that class is first initialized, to build
     * its initial qualified name.
     */
    protected static String defaultPrefix = "xs:";

}

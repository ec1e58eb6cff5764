package xsd.model;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to represent a complete XML Schema definition, or part of one. Every XML Schema document is
 * represented by a document containg one of these elements.
 * <p/> A basic XML Schema (without namesspace attributes) looks like:
 *
 * <pre>
 *  &lt;schema elementFormDefault='qualified' attributeFormDefault='unqualified'&gt;
 *    &lt;import namespace='' schemaLocation=''/&gt;
 *    ...
 *    &lt;element name='root' type='DocumentType'/&gt;
 *    ....
 *    &lt;complexType name='DocumentType'&gt;
 *      ...
 *    &lt;/complexType&gt;
 *    ....
 *    &lt;simpleType name='simpleName'&gt;
 *      &lt;restriction base='string'&gt;
 *        ....
 *      &lt;/restriction&gt;
 *    &lt;/simpleType&gt;
 *  &lt;/schema&gt;
 * </pre>
 * @see Import, ComplexType, AttributeGroup, ElementDecl
 */

public class SchemaElement extends NamespacedElement
  implements ElementDeclContainer, GroupDeclContainer, AttributeContainer {
  /**
   * Root of a schema document. It combines five helpers over one node with its own complexType and
   * simpleType handling. The static applyPrefix below controls the qualified names used by every
   * model class.
   */
  static final String LOCAL_NAME = "schema";
  /**
   * Like every QUALIFIED_NAME, this is set from the prefix current at class load and replaced by
   * applyPrefix.
   */
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // Attributes
  protected static final String ATTRIBUTE_FORM_DEFAULT_ATTR =
      "attributeFormDefault";
  protected static final String ELEMENT_FORM_DEFAULT_ATTR =
      "elementFormDefault";
  /**
   * These two strings are the only values the form-default getters recognise. Anything else is
   * removed on read.
   */
  protected static final String QUALIFIED_VALUE = "qualified";
  protected static final String UNQUALIFIED_VALUE = "unqualified";
  protected static final String TARGET_NAMESPACE_ATTR = "targetNamespace";
  protected static final String VERSION_ATTR = "version";
  protected static final String LANG_ATTR = "xml:lang";

  // Composition
  private AttributeContainer attributes;
  private ElementDeclContainer elements;
  private GroupDeclContainer groups;
  private IncludeCollection includes;
  private ImportCollection imports;

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  SchemaElement(XmlElement node) {
    super(node);
    // Each helper wraps this same node, so attributes, element declarations, groups, includes and
    // imports are all children of this one schema element.
    attributes = new AttributeContainerImpl(node);
    elements = new ElementDeclContainerImpl(node);
    groups = new GroupDeclContainerImpl(node);
    includes = new IncludeList(node);
    imports = new ImportList(node);
  }

  // //////////////////////////////////////////////////////////////////////
  // API Methods
  // //////////////////////////////////////////////////////////////////////

  /**
   * Define if all attributes should be qualified. <p/> When true, all attributes declared in this schema must be
   * written as $prefixOfSchema:$local.
   * @param fromTypes A boolean of true if all attributes are be qualified, else only top-levels (defined by schema, not
   *        by type)
   */
  public void setAttributeFormDefault(boolean fromTypes) {
    // true writes "qualified" and false writes "unqualified". The attribute is always written,
    // never removed.
    String value =
        fromTypes
            ? QUALIFIED_VALUE
            : UNQUALIFIED_VALUE;
    getNode()
        .setAttribute2(
            ATTRIBUTE_FORM_DEFAULT_ATTR,
            value);
  }

  /**
   * Returns the attribute qualification reguired by the schema.
   * @return A boolean of true if <i>all</i> attributes must be qualified, by default false
   * @see #setAttributeFormDefault(boolean)
   */
  public boolean isAttributeFormDefault() {
    // A missing attribute reads as false, the schema default.
    String value = getNode().getAttribute(ATTRIBUTE_FORM_DEFAULT_ATTR);
    if ( value == null ) {
      return false;
    }
    if ( value.equals(QUALIFIED_VALUE) ) {
      return true;
    }
    if ( value.equals(UNQUALIFIED_VALUE) ) {
      return false;
    }
    // Any value other than "qualified" or "unqualified" is removed from the node and read as
    // false. Calling this getter can therefore change the document.
    getNode().removeAttribute2(ATTRIBUTE_FORM_DEFAULT_ATTR);
    return false;
  }

  /**
   * Define if all elements should be qualified. <p/> When true, all elements declared in this schema must be written as
   * $prefixOfSchema:$local.
   * @param fromTypes A boolean of true if all elements are be qualified, else only top-levels (defined by schema, not
   *        by type)
   */
  public void setElementFormDefault(boolean fromTypes) {
    String value =
        fromTypes
            ? QUALIFIED_VALUE
            : UNQUALIFIED_VALUE;
    getNode()
        .setAttribute2(
            ELEMENT_FORM_DEFAULT_ATTR,
            value);
  }

  /**
   * Returns the element qualification reguired by the schema.
   * @return A boolean of true if <i>all</i> elements must be qualified, by default false
   * @see #setElementFormDefault(boolean)
   */
  public boolean isElementFormDefault() {
    String value = getNode().getAttribute(ELEMENT_FORM_DEFAULT_ATTR);
    if ( value == null ) {
      return false;
    }
    if ( value.equals(QUALIFIED_VALUE) ) {
      return true;
    }
    if ( value.equals(UNQUALIFIED_VALUE) ) {
      return false;
    }
    // Same rule as isAttributeFormDefault: an unknown value is removed and false is returned.
    getNode().removeAttribute2(ELEMENT_FORM_DEFAULT_ATTR);
    return false;
  }

  // //////////////////////////////////////////////////////////////////////
  // Namespace Declarations

  /**
   * Get the declared namespace of the instance. <p/>
   * @return A StringPair object
   * @see #setNamespace(String, String)
   */
  public StringPair[] getNamespaceDeclarations() {
    List pairs = new ArrayList();
    // The returned pairs follow the node's attribute iterator order.
    for (Iterator names = getNode().attributeIterator(); names.hasNext();) {
      XmlAttribute attr = (XmlAttribute) names.next();
      String name = attr.getName();
      if ( name.startsWith("xmlns:") ) {
        // substring(6) drops "xmlns:", so "xmlns:xs" gives the prefix "xs".
        pairs
            .add(new StringPair(
                name.substring(6),
                attr.getValue()));
      }
      else if ( XMLNS.equals(name) ) {
        // The default namespace is reported with a null prefix, which callers must handle.
        pairs
            .add(new StringPair(
                null,
                attr.getValue()));
      }
    }
    // With no declarations the result is an empty array, not null.
    return (StringPair[]) pairs.toArray(new StringPair[pairs.size()]);
  }

  // //////////////////////////////////////////////////////////////////////
  // /// Target Namespace

  /**
   * Set the target namespace of the schema.
   * @param namespaceURI The URI of the namespace
   */
  public void setTargetNamespace(String namespaceURI) {
    getNode()
        .setAttribute2(
            TARGET_NAMESPACE_ATTR,
            namespaceURI);
  }

  /**
   * Returns the target namespace URI of the schema.
   * @return A String object of the namespace's URI or null if a namespace was not declared
   */
  public String getTargetNamespace() {
    return getNode().getAttribute(TARGET_NAMESPACE_ATTR);
  }

  // //////////////////////////////////////////////////////////////////////
  // /// Version

  /**
   * Version of the schema. This value has no function at this time. <p/> It is so a user knows how our they have
   * changed
   * @param version A String object of the version in form of n[.n[.n]]*
   */
  public void setVersion(String version) {
    // The value is stored as given; no n[.n] format check is made here.
    getNode().setAttribute2(
        VERSION_ATTR,
        version);
  }

  /**
   * Returns the version of the schema. This value has no function at this time. <p/> It is so a user knows how our
   * they have changed.
   * @return A String object of the version in form of n[.n[.n]]*
   */
  public String getVersion() {
    return getNode().getAttribute(VERSION_ATTR);
  }

  // //////////////////////////////////////////////////////////////////////
  // /// Language

  /**
   * The main language of the Schema. The state of the document.
   * @param language A String object of a language code.
   */
  public void setLanguage(String language) {
    // Written under the literal name "xml:lang". That prefix is not affected by applyPrefix.
    getNode().setAttribute2(
        LANG_ATTR,
        language);
  }

  /**
   * Get the main language of the schema. The state of the document.
   * @return A String object of a language code or null if unspecified
   */
  public String getLanguage() {
    return getNode().getAttribute(LANG_ATTR);
  }

  // //////////////////////////////////////////////////////////////////////
  // Element
  @Override
  public ElementDecl getElement() {
    // The element methods below only forward to the element helper, where index and lookup
    // behaviour is defined.
    return elements.getElement();
  }

  @Override
  public ElementDecl getElement(boolean autoadd) {
    return elements.getElement(autoadd);
  }

  @Override
  public void addElement(ElementDecl element) {
    elements.addElement(element);
  }

  @Override
  public void removeElement(ElementDecl element) {
    elements.removeElement(element);
  }

  @Override
  public int indexOfElement(ElementDecl element) {
    return elements.indexOfElement(element);
  }

  @Override
  public int countElements() {
    return elements.countElements();
  }

  @Override
  public ElementDecl getElement(int index) {
    return elements.getElement(index);
  }

  @Override
  public ElementDecl getElement(String ref) {
    return elements.getElement(ref);
  }

  @Override
  public Iterator elementIterator() {
    return elements.elementIterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // Includes
  public Include getInclude() {
    // Include and import calls forward to list helpers built on the same node.
    return includes.getInclude();
  }

  public Include getInclude(boolean autoadd) {
    return includes.getInclude(autoadd);
  }

  public void addInclude(Include incld) {
    includes.addInclude(incld);
  }

  public void removeInclude(Include incld) {
    includes.removeInclude(incld);
  }

  public int indexOfInclude(Include incld) {
    return includes.indexOfInclude(incld);
  }

  public int countIncludes() {
    return includes.countInclude();
  }

  public Include getInclude(int index) {
    return includes.getInclude(index);
  }

  public Iterator includeIterator() {
    return includes.includeIterator();
  }

  // / Import
  public Import getImport() {
    return imports.getImport();
  }

  public Import getImport(boolean autoadd) {
    return imports.getImport(autoadd);
  }

  public void addImport(Import imprt) {
    imports.addImport(imprt);
  }

  public void removeImport(Import imprt) {
    imports.removeImport(imprt);
  }

  public int indexOfImport(Import imprt) {
    return imports.indexOfImport(imprt);
  }

  public int countImports() {
    return imports.countImport();
  }

  public Import getImport(int index) {
    return imports.getImport(index);
  }

  public Iterator importIterator() {
    return imports.importIterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // Attributes
  @Override
  public AttributeDecl getAttribute() {
    // Attribute and attribute-group calls forward to the shared attribute helper, as in
    // ComplexExtension.
    return attributes.getAttribute();
  }

  @Override
  public AttributeDecl getOrAddAttribute(boolean autoadd) {
    return attributes.getOrAddAttribute(autoadd);
  }

  @Override
  public void addAttribute(AttributeDecl attr) {
    attributes.addAttribute(attr);
  }

  @Override
  public void removeAttribute(AttributeDecl attr) {
    attributes.removeAttribute(attr);
  }

  @Override
  public int indexOfAttribute(AttributeDecl attr) {
    return attributes.indexOfAttribute(attr);
  }

  @Override
  public int countAttributes() {
    return attributes.countAttributes();
  }

  @Override
  public AttributeDecl getAttributeAt(int index) {
    return attributes.getAttributeAt(index);
  }

  @Override
  public AttributeDecl getAttributeByName(String ref) {
    return attributes.getAttributeByName(ref);
  }

  @Override
  public Iterator iterateAttributes() {
    return attributes.iterateAttributes();
  }

  // //////////////////////////////////////////////////////////////////////
  // /// AttributeGroup
  @Override
  public AttributeGroup getAttributeGroup() {
    return attributes.getAttributeGroup();
  }

  @Override
  public AttributeGroup getOrAddAttributeGroup(boolean autoadd) {
    return attributes.getOrAddAttributeGroup(autoadd);
  }

  @Override
  public void addAttributeGroup(AttributeGroup group) {
    attributes.addAttributeGroup(group);
  }

  @Override
  public void removeAttributeGroup(AttributeGroup group) {
    attributes.removeAttributeGroup(group);
  }

  @Override
  public int indexOfAttributeGroup(AttributeGroup group) {
    return attributes.indexOfAttributeGroup(group);
  }

  @Override
  public int countAttributeGroups() {
    return attributes.countAttributeGroups();
  }

  @Override
  public AttributeGroup getAttributeGroupAt(int index) {
    return attributes.getAttributeGroupAt(index);
  }

  @Override
  public AttributeGroup getAttributeGroupByName(String ref) {
    return attributes.getAttributeGroupByName(ref);
  }

  @Override
  public Iterator iterateAttributeGroups() {
    return attributes.iterateAttributeGroups();
  }

  // //////////////////////////////////////////////////////////////////////
  // /// ComplexType
  public ComplexType getComplexType() {
    // The no-argument form passes autoAdd true.
    return getComplexType(true);
  }

  public ComplexType getComplexType(boolean autoAdd) {
    return (ComplexType) createChild(
        ComplexType.qualifiedComplexType,
        autoAdd);
  }

  public void addComplexType(ComplexType type) {
    addChild(type);
  }

  public void removeComplexType(ComplexType type) {
    removeChild(type);
  }

  public int indexOfComplexType(ComplexType type) {
    return indexOfChild(
        ComplexType.qualifiedComplexType,
        type);
  }

  public int countComplexTypes() {
    return countChildren(ComplexType.qualifiedComplexType);
  }

  public ComplexType getComplexType(int index) {
    return (ComplexType) getChild(
        ComplexType.qualifiedComplexType,
        index);
  }

  public ComplexType getComplexType(String name) {
    ComplexType found = null;
    // Linear scan that stops at the first type whose name equals the argument. Later duplicates
    // are never returned, and null is returned when none matches.
    for (Iterator iter = complexTypeIterator(); iter.hasNext() && found == null;) {
      ComplexType type = (ComplexType) iter.next();
      // equals is called on the argument, so a null name throws NullPointerException. Types
      // without a name simply do not match.
      if ( name.equals(type.getName()) ) {
        found = type;
      }
    }
    return found;
  }

  public Iterator complexTypeIterator() {
    // Selects children by the current qualified name, so applyPrefix changes which children it
    // finds.
    return getChildren(ComplexType.qualifiedComplexType).iterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // /// SimpleType
  public SimpleType getSimpleType() {
    return getSimpleType(true);
  }

  public SimpleType getSimpleType(boolean autoAdd) {
    return (SimpleType) createChild(
        SimpleType.SIMPLE_TYPE_QNAME,
        autoAdd);
  }

  public void addSimpleType(SimpleType type) {
    addChild(type);
  }

  public void removeSimpleType(SimpleType type) {
    removeChild(type);
  }

  public int indexOfSimpleType(SimpleType type) {
    return indexOfChild(
        SimpleType.SIMPLE_TYPE_QNAME,
        type);
  }

  public int countSimpleTypes() {
    return countChildren(SimpleType.SIMPLE_TYPE_QNAME);
  }

  public SimpleType getSimpleType(int index) {
    return (SimpleType) getChild(
        SimpleType.SIMPLE_TYPE_QNAME,
        index);
  }

  public SimpleType getSimpleType(String name) {
    SimpleType found = null;
    // Same first-match lookup as getComplexType(String), with the same null handling.
    for (Iterator iter = simpleTypeIterator(); iter.hasNext() && found == null;) {
      SimpleType type = (SimpleType) iter.next();
      if ( name.equals(type.getName()) ) {
        found = type;
      }
    }
    return found;
  }

  public Iterator simpleTypeIterator() {
    return getChildren(SimpleType.SIMPLE_TYPE_QNAME).iterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // Group
  @Override
  public GroupDecl getGroup() {
    // Group calls forward to the group helper.
    return groups.getGroup();
  }

  @Override
  public GroupDecl getGroup(boolean autoadd) {
    return groups.getGroup(autoadd);
  }

  @Override
  public void addGroup(GroupDecl group) {
    groups.addGroup(group);
  }

  @Override
  public void removeGroup(GroupDecl group) {
    groups.removeGroup(group);
  }

  @Override
  public int indexOfGroup(GroupDecl group) {
    return groups.indexOfGroup(group);
  }

  @Override
  public int countGroups() {
    return groups.countGroups();
  }

  @Override
  public GroupDecl getGroup(int index) {
    return groups.getGroup(index);
  }

  @Override
  public GroupDecl getGroup(String ref) {
    return groups.getGroup(ref);
  }

  @Override
  public Iterator groupIterator() {
    return groups.groupIterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // Utilities
  /**
   * Establish the qualified names of all schema elements based upon the prefix. Nothing changes when the prefix is
   * null or equals the current prefix; otherwise all qualified name fields are redefined using the new prefix.
   * @param prefix The new prefix to use
   */
  public static void applyPrefix(String prefix) {
    // The prefix is concatenated directly with each local name, so it must include its separator:
    // "xs:" yields "xs:element", while "xs" would yield "xselement". These fields are static, so
    // the change applies to every model in the process, including nodes already wrapped.
    if ( prefix == null || prefix.equals(getDefaultPrefix()) ) {
      return;
    }

    // Update the processor's prefix
    SchemaComponent.setDefaultPrefix(prefix);

    // Change the QUALIFIED_NAME
    Include.qualifiedName = prefix + "include";
    // Only the fields assigned below follow the new prefix. Any other qualified-name field keeps
    // the value it had.
    Import.qualifiedName = prefix + "import";
    AllGroup.ALL_QNAME = prefix + "all";
    AttributeDecl.ATTRIBUTE_QNAME = prefix + "attribute";
    AttributeGroup.ATTRIBUTE_GROUP_QNAME =
        prefix + "attributeGroup";
    ChoiceGroup.CHOICE_QNAME = prefix + "choice";
    ComplexContent.COMPLEX_CONTENT_QNAME =
        prefix + "complexContent";
    Extension.EXTENSION_QNAME = prefix + "extension";
    Restriction.RESTRICTION_QNAME =
        prefix + "restriction";
    // Extension.EXTENSION_QNAME and this field both become prefix + "extension", and the three
    // restriction names all become prefix + "restriction". Name-based lookups cannot tell them
    // apart; only the parent element does.
    ComplexExtension.QUALIFIED_NAME =
        prefix + ComplexExtension.LOCAL_NAME;
    ContentRestriction.QUALIFIED_NAME =
        prefix + ContentRestriction.LOCAL_NAME;
    ComplexType.qualifiedComplexType =
        prefix + "complexType";
    ElementDecl.QNAME = prefix + "element";
    EnumerationFacet.qualifiedName =
        prefix + "enumeration";
    GroupDecl.QNAME = prefix + "group";
    LengthFacet.qualifiedName = prefix + "length";
    MinLengthFacet.qualifiedName =
        prefix + "minLength";
    MaxLengthFacet.qualifiedName =
        prefix + "maxLength";
    MinInclusiveFacet.qualifiedName =
        prefix + "minInclusive";
    MaxInclusiveFacet.qualifiedName =
        prefix + "maxInclusive";
    MinExclusiveFacet.qualifiedName =
        prefix + "minExclusive";
    MaxExclusiveFacet.qualifiedName =
        prefix + "maxExclusive";
    TotalDigitsFacet.TOTAL_DIGITS_QNAME =
        prefix + "totalDigits";
    FractionDigitsFacet.qualifiedName =
        prefix + "fractionDigits";
    WhiteSpaceFacet.WHITE_SPACE_QNAME =
        prefix + "whiteSpace";
    ListType.qualifiedName = prefix + "list";
    PatternFacet.QUALIFIED_NAME = prefix + PatternFacet.LOCAL_NAME;
    SimpleTypeRestriction.QUALIFIED_NAME =
        prefix + SimpleTypeRestriction.LOCAL_NAME;
    SchemaElement.QUALIFIED_NAME = prefix + SchemaElement.LOCAL_NAME;
    SequenceElement.QUALIFIED_NAME =
        prefix + SequenceElement.LOCAL_NAME;
    SimpleContentElement.QUALIFIED_NAME =
        prefix + SimpleContentElement.LOCAL_NAME;
    SimpleType.SIMPLE_TYPE_QNAME = prefix + "simpleType";
    UnionType.UNION_QNAME = prefix + "union";
    AnnotationElement.ANNOTATION_QNAME =
        prefix + "annotation";
    AppInfo.APPINFO_QNAME = prefix + "appinfo";
    Documentation.qualifiedDocumentation = prefix
        + "documentation";
  }
}

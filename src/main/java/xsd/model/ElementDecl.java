/*
 * Wraps one XML node that holds a schema element declaration, and reads and writes its attributes
 * through getNode(). The boolean and enumerated getters (abstract, nillable, form, maxOccurs,
 * minOccurs) parse the attribute text. When that text is not a recognised value, they remove the
 * attribute from the node and return the default, so a read can change the tree. The content is at
 * most one inline simple-type or complex-type child, and setContent enforces that limit. Key,
 * keyref and unique constraint calls are forwarded to an IdentityConstraints object built over the
 * same XmlElement that is passed to the constructor.
 */
package xsd.model;

import java.util.Iterator;

import app.xml.element.XmlAttribute;
import app.xml.element.XmlElement;

public class ElementDecl extends NamespacedElement implements IdentityConstraintContainer {

  static final String ELEMENT_TAG = "element";

  /**
   * Qualified tag name, formed from the inherited defaultPrefix followed by "element".
   */
  public static String QNAME = defaultPrefix + ELEMENT_TAG;

  /* Optional Attributes */
  protected static final String ABSTRACT_ATTR = "abstract";
  protected static final String DEFAULT_ATTR = "default";
  protected static final String FIXED_ATTR = "fixed";
  protected static final String FORM_ATTR = "form";
  protected static final String QUALIFIED = "qualified";
  protected static final String UNQUALIFIED = "unqualified";
  protected static final String MAX_OCCURS_ATTR = "maxOccurs";
  protected static final String MIN_OCCURS_ATTR = "minOccurs";
  protected static final String UNBOUNDED = "unbounded";
  protected static final String NILLABLE_ATTR = "nillable";
  protected static final String BLOCK_ATTR = "block";
  protected static final String FINAL_ATTR = "final";

  /* Optional Attributes */
  protected static final String NAME_ATTR = "name";
  protected static final String REF_ATTR = "ref";
  protected static final String TYPE_ATTR = "type";
  protected static final String SUBSTITUTION_GROUP_ATTR = "substitutionGroup";

  /* Attribute Values */
  public static final String ALL = "#all";
  public static final String SUBSTITUTION = "substitution";
  public static final String EXTENSION = "extension";
  public static final String RESTRICTION = "restriction";

  /**
   * These aliases refer to the same strings as ALL, EXTENSION and RESTRICTION, so a derivation
   * constant compares equal to its plain counterpart.
   */
  public static final String ALL_DERIVATIONS = ALL;
  public static final String EXTENSION_DERIVATION = EXTENSION;
  public static final String RESTRICTION_DERIVATION = RESTRICTION;

  /**
   * Receives every identity-constraint call made on this declaration; it is set once, in the
   * constructor.
   */
  private IdentityConstraintContainer delegate;

  ElementDecl(XmlElement e) {
    super(e);
    // The delegate is built from the same XmlElement that was given to super.
    delegate = new IdentityConstraints(e);
  }

  /**
   * Sets the abstract attribute of this element declaration.
   *
   * @param value true if this element MUST be abstract, otherwise false.
   */
  public void setAbstract(boolean value) {
    getNode().setBooleanAttribute(ABSTRACT_ATTR, value);
  }

  /**
   * Accepts "true", "1", "false" and "0". An absent attribute gives false. Any other text, such as
   * "yes", is removed from the node and also gives false.
   */
  public boolean isAbstract() {
    String a = getNode().getAttribute(ABSTRACT_ATTR);
    if (a == null) {
      return false;
    }
    if ("true".equals(a) || "1".equals(a)) {
      return true;
    } else if ("false".equals(a) || "0".equals(a)) {
      return false;
    } else {
      getNode().removeAttribute2(ABSTRACT_ATTR);
      return false;
    }
  }

  /**
   * isAbstract returns false both for an explicit false and for no attribute, so callers use this
   * to tell the two apart.
   */
  public boolean hasAbstract() {
    return getNode().hasAttribute2(ABSTRACT_ATTR);
  }

  public void setDefault(String defaultValue) {
    getNode().setAttribute2(DEFAULT_ATTR, defaultValue);
  }

  public String getDefault() {
    return getNode().getAttribute(DEFAULT_ATTR);
  }

  public void setFixed(String value) {
    getNode().setAttribute2(FIXED_ATTR, value);
  }

  public String getFixed() {
    return getNode().getAttribute(FIXED_ATTR);
  }

  /**
   * Always writes the form attribute, choosing "qualified" or "unqualified".
   */
  public void setQualified(boolean value) {
    String state = (value) ? QUALIFIED : UNQUALIFIED;
    getNode().setAttribute2(FORM_ATTR, state);
  }

  /**
   * An absent form gives false. A value other than the two known words is removed from the node
   * and treated as unqualified.
   */
  public boolean isQualified() {
    String a = getNode().getAttribute(FORM_ATTR);
    if (a == null) {
      return false;
    }

    if (QUALIFIED.equals(a)) {
      return true;
    } else if (UNQUALIFIED.equals(a)) {
      return false;
    } else {
      getNode().removeAttribute2(FORM_ATTR);
      return false;
    }
  }

  public boolean hasForm() {
    return getNode().hasAttribute2(FORM_ATTR);
  }

  /**
   * A negative count throws before the node is touched, so the node keeps its old value. Call
   * setUnbounded for the unbounded case.
   */
  public void setMaxOccurs(int maxCount) {
    if (maxCount < 0) {
      throw new RuntimeException("value of max occurs MUST be non negative integer");
    }
    getNode().setIntAttribute(MAX_OCCURS_ATTR, maxCount);
  }

  public void setUnbounded() {
    getNode().setAttribute2(MAX_OCCURS_ATTR, UNBOUNDED);
  }

  public boolean isUnbounded() {
    return UNBOUNDED.equals(getNode().getAttribute(MAX_OCCURS_ATTR));
  }

  /**
   * Returns -1 to stand for "unbounded" and 1 when the attribute is absent. For example,
   * maxOccurs="5" gives 5, while "abc" or "-3" is removed from the node and gives 1.
   */
  public int getMaxOccurs() {
    if (isUnbounded()) {
      return -1;
    }

    XmlAttribute a = getNode().getAttributeNode2(MAX_OCCURS_ATTR);
    if (a == null) {
      return 1;
    }

    if (a.isInteger()) {
      int output = a.getIntValue();
      if (output >= 0) {
        return output;
      }
    }

    getNode().removeAttribute2(MAX_OCCURS_ATTR);
    return 1;
  }

  public void setMinOccurs(int minCount) {
    if (minCount < 0) {
      throw new RuntimeException("value of min occurs MUST be non negative integer");
    }
    getNode().setIntAttribute(MIN_OCCURS_ATTR, minCount);
  }

  /**
   * The default of -1 marks an absent attribute, so absence and a stored negative value take the
   * same branch: the attribute is removed and 1 is returned. For example, minOccurs="0" gives 0.
   */
  public int getMinOccurs() {
    int output = getNode().getIntAttributeOrDefault(MIN_OCCURS_ATTR, -1);
    if (output < 0) {
      getNode().removeAttribute2(MIN_OCCURS_ATTR);
      output = 1;
    }
    return output;
  }

  public void setName(String value) {
    getNode().setAttribute2(NAME_ATTR, value);
  }

  public String getName() {
    return getNode().getAttribute(NAME_ATTR);
  }

  public void setNillable(boolean value) {
    getNode().setBooleanAttribute(NILLABLE_ATTR, value);
  }

  /**
   * Follows the same parsing rules as isAbstract: an unrecognised value is removed and read as
   * false.
   */
  public boolean isNillable() {
    String a = getNode().getAttribute(NILLABLE_ATTR);
    if (a == null) {
      return false;
    }
    if ("true".equals(a) || "1".equals(a)) {
      return true;
    } else if ("false".equals(a) || "0".equals(a)) {
      return false;
    } else {
      getNode().removeAttribute2(NILLABLE_ATTR);
      return false;
    }
  }

  /**
   * Distinguishes an explicit nillable="false" from no attribute, which isNillable cannot do.
   */
  public boolean hasNillable() {
    return getNode().hasAttribute2(NILLABLE_ATTR);
  }

  public String getFinal() {
    return getNode().getAttribute(FINAL_ATTR);
  }

  public void setFinal(String value) {
    getNode().setAttribute2(FINAL_ATTR, value);
  }

  public String getBlock() {
    return getNode().getAttribute(BLOCK_ATTR);
  }

  /**
   * A null value removes the attribute here, while the other setters pass their value straight to
   * setAttribute2.
   */
  public void setBlock(String value) {
    if (value == null) {
      getNode().removeAttribute2(BLOCK_ATTR);
    } else {
      getNode().setAttribute2(BLOCK_ATTR, value);
    }
  }

  public void setRef(String value) {
    getNode().setAttribute2(REF_ATTR, value);
  }

  public String getRef() {
    return getNode().getAttribute(REF_ATTR);
  }

  public void setSubstitutionGroup(String value) {
    getNode().setAttribute2(SUBSTITUTION_GROUP_ATTR, value);
  }

  public String getSubstitutionGroup() {
    return getNode().getAttribute(SUBSTITUTION_GROUP_ATTR);
  }

  public void setType(String type) {
    getNode().setAttribute2(TYPE_ATTR, type);
  }

  public String getType() {
    return getNode().getAttribute(TYPE_ATTR);
  }

  /**
   * The result of createChild is cast to SimpleType, so if it yields another class for this name,
   * a ClassCastException is thrown.
   */
  public SimpleType getInlineSimpleType() {
    return (SimpleType)createChild(SimpleType.SIMPLE_TYPE_QNAME);
  }

  /**
   * The result is cast to ComplexType in the same way as in getInlineSimpleType.
   */
  public ComplexType getInlineComplexType() {
    return (ComplexType)createChild(ComplexType.qualifiedComplexType);
  }

  /**
   * A null argument clears every inline simple and complex type child. A non-null argument is
   * added only when neither kind of child exists; otherwise UnsupportedOperationException is
   * thrown. To replace content, call setContent(null) first. The argument must also be a
   * SchemaComponent, or the cast fails.
   */
  public void setContent(NamedType type) {
    if (type == null) {
      removeChildren(SimpleType.SIMPLE_TYPE_QNAME);
      removeChildren(ComplexType.qualifiedComplexType);
    } else {
      if (countChildren(SimpleType.SIMPLE_TYPE_QNAME) != 0 ||
        countChildren(ComplexType.qualifiedComplexType) != 0) {
        throw new UnsupportedOperationException("Only allow one Content in Element");
      }
      addChild((SchemaComponent)type);
    }
  }

  /**
   * A simple-type child at index 0 takes precedence over a complex-type child. The method returns
   * null when neither exists.
   */
  public NamedType getContent() {
    SchemaComponent type = getChild(SimpleType.SIMPLE_TYPE_QNAME, 0);
    if (type == null) {
      type = getChild(ComplexType.qualifiedComplexType, 0);
    }
    return (NamedType) type;
  }

  /**
   * Counts children directly instead of calling getContent, so no child is cast here.
   */
  public boolean hasContent() {
    return countChildren(SimpleType.SIMPLE_TYPE_QNAME) > 0 ||
      countChildren(ComplexType.qualifiedComplexType) > 0;
  }

  /**
   * Returns null both when there is no content and when the content is a simple type.
   */
  public ComplexType getComplexContent() {
    NamedType base = getContent();
    return base instanceof ComplexType ? (ComplexType) base : null;
  }

  public SimpleType getSimpleContent() {
    NamedType base = getContent();
    return base instanceof SimpleType ? (SimpleType) base : null;
  }

  /**
   * Gives false when there is no content, because instanceof is false for null.
   */
  public boolean hasComplexContent() {
    return getContent() instanceof ComplexType;
  }

  public boolean hasSimpleContent() {
    return getContent() instanceof SimpleType;
  }

  /**
   * Every identity-constraint method below forwards its arguments unchanged to the delegate and
   * returns its result.
   */
  @Override
  public void addKey(KeyConstraint k) {
    delegate.addKey(k);
  }

  @Override
  public void addKeyRef(KeyRef kr) {
    delegate.addKeyRef(kr);
  }

  @Override
  public void addUnique(UniqueConstraint u) {
    delegate.addUnique(u);
  }

  @Override
  public KeyConstraint getKey() {
    return delegate.getKey();
  }

  @Override
  public KeyConstraint getKey(boolean forceNew) {
    return delegate.getKey(forceNew);
  }

  @Override
  public KeyRef getKeyRef() {
    return delegate.getKeyRef();
  }

  @Override
  public KeyRef getKeyRef(boolean forceNew) {
    return delegate.getKeyRef(forceNew);
  }

  @Override
  public UniqueConstraint getUnique() {
    return delegate.getUnique();
  }

  @Override
  public UniqueConstraint getUnique(boolean forceNew) {
    return delegate.getUnique(forceNew);
  }

  @Override
  public KeyConstraint getKey(int index) {
    return delegate.getKey(index);
  }

  @Override
  public KeyRef getKeyRef(int index) {
    return delegate.getKeyRef(index);
  }

  @Override
  public UniqueConstraint getUnique(int index) {
    return delegate.getUnique(index);
  }

  @Override
  public int indexOfKey(KeyConstraint t) {
    return delegate.indexOfKey(t);
  }

  @Override
  public int indexOfKeyRef(KeyRef t) {
    return delegate.indexOfKeyRef(t);
  }

  @Override
  public int indexOfUnique(UniqueConstraint t) {
    return delegate.indexOfUnique(t);
  }

  @Override
  public void removeKey(KeyConstraint t) {
    delegate.removeKey(t);
  }

  @Override
  public void removeKeyRef(KeyRef t) {
    delegate.removeKeyRef(t);
  }

  @Override
  public void removeUnique(UniqueConstraint t) {
    delegate.removeUnique(t);
  }

  @Override
  public int countKey() {
    return delegate.countKey();
  }

  @Override
  public int countKeyRef() {
    return delegate.countKeyRef();
  }

  @Override
  public int countUnique() {
    return delegate.countUnique();
  }

  /**
   * Returns the delegate's raw Iterator, with no element type declared.
   */
  @Override
  public Iterator keyIterator() {
    return delegate.keyIterator();
  }

  @Override
  public Iterator keyRefIterator() {
    return delegate.keyRefIterator();
  }

  @Override
  public Iterator uniqueIterator() {
    return delegate.uniqueIterator();
  }

  /**
   * Comes from the delegate as well; how it orders keys, keyrefs and unique constraints is decided
   * there.
   */
  @Override
  public Iterator iterateConstraints() {
    return delegate.iterateConstraints();
  }
}

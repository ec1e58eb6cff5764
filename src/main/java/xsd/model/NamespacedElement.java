package xsd.model;

import app.xml.element.XmlElement;

/**
 * <p/>
 * Utilities for components that can have namespace attributes.
 * <p/>
 * This
 * class provides utility functions for all components that can have namespace declarations (i.e. attributes
 * who's name begins with "xmlns")
 */
public class NamespacedElement extends SchemaComponent {
  protected static final String XMLNS = "xmlns";
  private static final String XMLNS_NAME = "xmlns";

  protected NamespacedElement(XmlElement node) {
    super(node);
  }

  /**
   * Set the 'id' attribute of the element
   * @param id The new ID value
   */
  public void setId(String id) {
    // An id that fails the NCName test is ignored without error, and any earlier id stays in
    // place.
    if ( isNcName(id) ) {
      getNode()
          .setAttribute2(
              "id",
              id);
    }
  }

  /**
   * Returns the ID value of the schema component
   * @return A String object if the attribute exists, else an empty string
   */
  private String getId() {
    return getNode().getAttributeOrDefault(
        "id",
        "");
  }

  public AnnotationElement getAnnotation() {
    return (AnnotationElement) createChild(AnnotationElement.ANNOTATION_QNAME);
  }

  public AnnotationElement getFirstAnnotation() {
    // This only reads. Unlike getAnnotation it never goes through createChild, so the result may
    // be null when no annotation exists.
    return (AnnotationElement) getChild(
        AnnotationElement.ANNOTATION_QNAME,
        0);
  }

  // /////////////////////////////////////////////////////////////////////////
  // Namespace Declarations
  // /////////////////////////////////////////////////////////////////////////

  /**
   * Set a namespace. If the name is "xmlns" it sets the default namespace
   * @param name The qualified namespace name (xmlns or xmlns:*)
   * @param value A String object of the URI of the namespace
   */
  public void setNamespace(
      String name,
      String value) {
    // Only names beginning with "xmlns" are written. Any other name is ignored without error.
    if ( name.startsWith(XMLNS) ) {
      this
          .getNode()
          .setAttribute2(
              name,
              value);
    }
  }

  /**
   * Get the namespace of a given declaration name
   * @param name The qualified namespace name (xmlns or xmlns:*)
   * @return A String object of the namespace's URI
   */
  public String getNamespace(String name) {
    if ( name.startsWith(XMLNS) ) {
      return this
          .getNode()
          .getAttribute(name);
    }

    // Names that do not start with "xmlns" give null without any lookup.
    return null;
  }

  public AttributeMap getNamespaceAttributes() {
    return new AttributeMap(
        getNode(),
        XMLNS_NAME);
  }

  // /////////////////////////////////////////////////////////////////////////
  // Utility Methods
  // /////////////////////////////////////////////////////////////////////////

  /**
   * Using XML V1.0, tests if some text is a valid NcName.
   * @param text A unqualified name (without ":")
   * @return A boolean of true if text is a NcName or false if not
   */
  protected static boolean isNcName(String text) {
    // From the XML v1.0 Specification
    // (http://www.w3.org/TR/1998/REC-xml-19980210#NT-Name)
    // The following notation describes the syntax of names after the first
    // character (hyphens are allowed anywhere except as first character):
    // NameChar ::= Letter | Digit | '.' | '-' | '_' | ':' | CombiningChar | Extender
    // An Nmtoken (name token) is any mixture of name characters
    // Nmtoken ::= (NameChar)+
    // So simplified to not allow colons, NcNames can be described as
    // NcName ::= NCNameStart NCNameChar*
    // NCNameStart ::= Letter | '_' Note: From Namespaces in XML Spec, colon is
    // a 'letter' but Java is not, so exclude it
    // NCNameChar ::= NCNameStart | Digit | '.' | '-' | CombiningChar |
    // Extender
    if ( text.length() > 0 && Character.isJavaIdentifierStart(text.charAt(0)) ) {
      // Every later character must pass isNcNameChar. For example, "a-1" passes and "a:b" fails at
      // the colon.
      for (int i = 1, length = text.length(); i < length; ++i) {
        if ( !isNcNameChar(text.charAt(i)) ) {
          return false;
        }
      }
      return true;
    }
    // Reached for empty text or for a first character that is not a Java identifier start. A null
    // text throws NullPointerException at the length check.
    return false;
  }

  /**
   * Test if a character can be part of a qualified NCName.
   * @param c The character to test
   * @return A boolean of true if the caracter is valid.
   */
  protected static boolean isNcNameChar(char c) {
    if ( Character.isJavaIdentifierPart(c) ) {
      return true;
    }

    // Java identifier parts exclude hyphen and full stop, so they are accepted here explicitly.
    switch (c) {
      case '-': // hyphen-minus (45)
      case '.': // full stop (46)
      case '_': // low-line (95)
        return true;
      default:
        break;
    }

    return false;
  }

  /**
   * Test if an attribute name is a namespace declaration. If the name starts with "xmlns:" then it checks the rest of
   * the name. If the name is exactly "xmlns" then return true.
   * @param name The qualified name or attribute
   * @return A boolean of true if the name is valid
   */
  protected static boolean isNamespaceDeclaration(String name) {
    return isPrefixedNamespaceDeclaration(name)
        || isDefaultNamespaceDeclaration(name);
  }

  /**
   * Test if an attribute name is a namespace declaration. If the first part of the name stars with "xmlns:" and the
   * local name is a valid NCName then it returns true.
   * @param name The qualified name or attribute
   * @return A boolean of true if the name is valid
   */
  protected static boolean isPrefixedNamespaceDeclaration(String name) {
    if ( name.startsWith("xmlns:") ) {
      // XMLNS_NAME.length() + 1 is 6, which skips "xmlns:". "xmlns:xs" checks "xs", while a bare
      // "xmlns:" checks the empty string and yields false.
      return isNcName(
          name.substring(XMLNS_NAME.length() + 1));
    }
    else {
      return false;
    }
  }

  /**
   * Test if an attribute name is a default namespace declaration.
   * @param name The qualified name or attribute
   * @return A boolean of true if the name is valid
   */
  protected static boolean isDefaultNamespaceDeclaration(String name) {
    // Exact match only. "xmlns:xs" is handled by isPrefixedNamespaceDeclaration.
    return XMLNS_NAME.equals(name);
  }
}

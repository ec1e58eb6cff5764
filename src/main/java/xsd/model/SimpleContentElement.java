/*
 * Wraps a simpleContent element that should hold one derivation child, either an extension or a
 * restriction. setDerivation keeps that rule when adding, and getDerivation reads the child back,
 * preferring an extension. The has and OrNull helpers are built on getDerivation. getRestriction
 * and getExtension call createChild directly, without the setDerivation check.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class SimpleContentElement extends ComplexContentBase {
  static final String LOCAL_NAME = "simpleContent";
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // /////////////////////////////////////////////////////////////////
  // Construction
  // /////////////////////////////////////////////////////////////////
  SimpleContentElement(XmlElement node) {
    super(node);
  }

  // /////////////////////////////////////////////////////////////////
  // API Methods
  // /////////////////////////////////////////////////////////////////
  public void setDerivation(ContentDerivation derivation) {
    // Null clears both kinds. To replace a derivation, call setDerivation(null) and then
    // setDerivation with the new one; passing a derivation while either kind exists throws.
    if ( derivation == null ) {
      removeChildren(ContentRestriction.QUALIFIED_NAME);
      removeChildren(ComplexExtension.QUALIFIED_NAME);
    }
    else if ( countChildren(ContentRestriction.QUALIFIED_NAME) != 0
        || countChildren(ComplexExtension.QUALIFIED_NAME) != 0 ) {
      throw new UnsupportedOperationException(
          "Either Restriction or Extension in SimpleContent");
    }
    else {
      addChild(derivation);
    }
  }

  public ContentDerivation getDerivation() {
    ContentDerivation derviation =
      (ContentDerivation) getChild(
          ComplexExtension.QUALIFIED_NAME,
          0);
    // The extension is checked first. If both kinds were present, getDerivation, hasRestriction
    // and getRestrictionOrNull would all report only the extension.
    if ( derviation == null ) {
      derviation = (ContentDerivation) getChild(
          ContentRestriction.QUALIFIED_NAME,
          0);
    }
    return derviation;
  }

  public ContentRestriction getRestriction() {
    return (ContentRestriction) createChild(ContentRestriction.QUALIFIED_NAME);
  }

  public ContentRestriction getRestrictionOrNull() {
    ContentDerivation deriv = getDerivation();
    if ( deriv instanceof ContentRestriction ) {
      return (ContentRestriction) deriv;
    }
    return null;
  }

  public boolean hasRestriction() {
    return getDerivation() instanceof ContentRestriction;
  }

  public ComplexExtension getExtension() {
    return (ComplexExtension) createChild(ComplexExtension.QUALIFIED_NAME);
  }

  public ComplexExtension getExtensionOrNull() {
    ContentDerivation deriv = getDerivation();
    if ( deriv instanceof ComplexExtension ) {
      return (ComplexExtension) deriv;
    }
    return null;
  }

  public boolean hasExtension() {
    return getDerivation() instanceof ComplexExtension;
  }
}

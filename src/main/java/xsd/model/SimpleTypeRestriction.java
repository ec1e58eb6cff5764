/*
 * Wraps the restriction element of a simple type and manages its base attribute and its facet
 * children. Enumerations and patterns are kept as lists. Each other facet kind follows one set of
 * four methods: getX throws UnsupportedOperationException while such a child exists and otherwise
 * calls createChild; hasX counts children with that name; getFirstX returns the child at index 0;
 * removeFirstX removes that child and reports whether there was one. getPattern() differs: it logs
 * instead of throwing. Each facet is found by its class's static qualified name, which
 * SchemaElement.applyPrefix can reassign.
 */
package xsd.model;

import app.util.Log;
import app.xml.element.XmlElement;
import java.util.Iterator;

public class SimpleTypeRestriction extends TypeDefinition {
  static final String LOCAL_NAME = "restriction";
  /**
   * Always equals ContentRestriction.QUALIFIED_NAME, since both share the local name restriction
   * and applyPrefix rebuilds both from it.
   */
  public static String QUALIFIED_NAME = defaultPrefix + LOCAL_NAME;

  // Attributes
  protected static final String BASE_ATTR = "base";

  // //////////////////////////////////////////////////////////////////////
  // Construction
  // //////////////////////////////////////////////////////////////////////
  SimpleTypeRestriction(XmlElement node) {
    super(node);
  }

  // //////////////////////////////////////////////////////////////////////
  // API Methods
  // //////////////////////////////////////////////////////////////////////

  public void setBase(String type) {
    // Stores the type name exactly as given; no prefix check or resolution happens here.
    getNode().setAttribute2(
        BASE_ATTR,
        type);
  }

  public String getBase() {
    // Returns the attribute as stored, without resolving a prefix against namespace declarations.
    return getNode().getAttribute(BASE_ATTR);
  }

  // //////////////////////////////////////////////////////////////////////
  // /// Enumeration

  public EnumerationFacet getEnumeration() {
    // Defaults autoAdd to true. Unlike the length and range facets, no has-check guards
    // createChild here.
    return getEnumeration(true);
  }

  public EnumerationFacet getEnumeration(boolean autoAdd) {
    return (EnumerationFacet) createChild(
        EnumerationFacet.qualifiedName,
        autoAdd);
  }

  public void addEnumeration(EnumerationFacet enumeration) {
    // No check here for an enumeration with an equal value already present.
    addChild(enumeration);
  }

  public void removeEnumeration(EnumerationFacet enumeration) {
    removeChild(enumeration);
  }

  public int indexOfEnumeration(EnumerationFacet enumeration) {
    return indexOfChild(
        EnumerationFacet.qualifiedName,
        enumeration);
  }

  public int countEnumerations() {
    return countChildren(EnumerationFacet.qualifiedName);
  }

  public EnumerationFacet getEnumeration(int index) {
    return (EnumerationFacet) getChild(
        EnumerationFacet.qualifiedName,
        index);
  }

  public Iterator enumerationIterator() {
    return getChildren(EnumerationFacet.qualifiedName).iterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // /// Pattern

  public PatternFacet getPattern(boolean autoAdd) {
    // This overload has no single-instance check. getPattern() further down logs an error when a
    // pattern already exists.
    return (PatternFacet) createChild(
        PatternFacet.QUALIFIED_NAME,
        autoAdd);
  }

  public void addPattern(PatternFacet pattern) {
    addChild(pattern);
  }

  public void removePattern(PatternFacet pattern) {
    removeChild(pattern);
  }

  public int indexOfPattern(PatternFacet pattern) {
    return indexOfChild(
        PatternFacet.QUALIFIED_NAME,
        pattern);
  }

  public int countPatterns() {
    return countChildren(PatternFacet.QUALIFIED_NAME);
  }

  public PatternFacet getPattern(int index) {
    return (PatternFacet) getChild(
        PatternFacet.QUALIFIED_NAME,
        index);
  }

  public Iterator patternIterator() {
    return getChildren(PatternFacet.QUALIFIED_NAME).iterator();
  }

  // //////////////////////////////////////////////////////////////////////
  // /// Length

  public LengthFacet getLength() {
    // Once a length child exists, getLength throws, so the first call is the only one that reaches
    // createChild. To change an existing length, use getFirstLength.
    if ( hasLength() ) {
      throw new UnsupportedOperationException(
          "Only allow one Length in Restriction");
    }
    return (LengthFacet) createChild(LengthFacet.qualifiedName);
  }

  public boolean hasLength() {
    // Counts children rather than testing index 0, so any number of length children counts as
    // present, for example two read from a parsed file.
    return countChildren(LengthFacet.qualifiedName) > 0;
  }

  public LengthFacet getFirstLength() {
    return (LengthFacet) getChild(
        LengthFacet.qualifiedName,
        0);
  }

  public boolean removeFirstLength() {
    // Example: with two length children, this removes the first and returns true, and hasLength
    // stays true because one remains. With none, it returns false and changes nothing.
    LengthFacet length = getFirstLength();
    if ( length != null ) {
      removeChild(length);
    }
    return length != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// MinLength

  public MinLengthFacet getMinLength() {
    // Same guard as getLength. Each min and max facet below has its own guard, and nothing here
    // compares a minimum against its maximum.
    if ( hasMinLength() ) {
      throw new UnsupportedOperationException(
          "Only allow one MinLength in Restriction");
    }
    return (MinLengthFacet) createChild(MinLengthFacet.qualifiedName);
  }

  public boolean hasMinLength() {
    return countChildren(MinLengthFacet.qualifiedName) > 0;
  }

  public MinLengthFacet getFirstMinLength() {
    return (MinLengthFacet) getChild(
        MinLengthFacet.qualifiedName,
        0);
  }

  public boolean removeFirstMinLength() {
    MinLengthFacet minLength = getFirstMinLength();
    if ( minLength != null ) {
      removeChild(minLength);
    }
    return minLength != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// MaxLength

  public MaxLengthFacet getMaxLength() {
    // Only maxLength children are counted, so an existing minLength or length child does not block
    // this one.
    if ( hasMaxLength() ) {
      throw new UnsupportedOperationException(
          "Only allow one MaxLength in Restriction");
    }
    return (MaxLengthFacet) createChild(MaxLengthFacet.qualifiedName);
  }

  public boolean hasMaxLength() {
    return countChildren(MaxLengthFacet.qualifiedName) > 0;
  }

  public MaxLengthFacet getFirstMaxLength() {
    return (MaxLengthFacet) getChild(
        MaxLengthFacet.qualifiedName,
        0);
  }

  public boolean removeFirstMaxLength() {
    MaxLengthFacet maxLength = getFirstMaxLength();
    if ( maxLength != null ) {
      removeChild(maxLength);
    }
    return maxLength != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// MinExclusive

  public MinExclusiveFacet getMinExclusive() {
    // Exclusive and inclusive bounds are guarded separately, so a minExclusive and a minInclusive
    // can both be created on one restriction.
    if ( hasMinExclusive() ) {
      throw new UnsupportedOperationException(
          "Only allow one MinExclusive in Restriction");
    }
    return (MinExclusiveFacet) createChild(MinExclusiveFacet.qualifiedName);
  }

  public boolean hasMinExclusive() {
    return countChildren(MinExclusiveFacet.qualifiedName) > 0;
  }

  public MinExclusiveFacet getFirstMinExclusive() {
    return (MinExclusiveFacet) getChild(
        MinExclusiveFacet.qualifiedName,
        0);
  }

  public boolean removeFirstMinExclusive() {
    MinExclusiveFacet minExclusive = getFirstMinExclusive();
    if ( minExclusive != null ) {
      removeChild(minExclusive);
    }
    return minExclusive != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// MaxExclusive

  public MaxExclusiveFacet getMaxExclusive() {
    if ( hasMaxExclusive() ) {
      throw new UnsupportedOperationException(
          "Only allow one MaxExclusive in Restriction");
    }
    return (MaxExclusiveFacet) createChild(MaxExclusiveFacet.qualifiedName);
  }

  public boolean hasMaxExclusive() {
    return countChildren(MaxExclusiveFacet.qualifiedName) > 0;
  }

  public MaxExclusiveFacet getFirstMaxExclusive() {
    return (MaxExclusiveFacet) getChild(
        MaxExclusiveFacet.qualifiedName,
        0);
  }

  public boolean removeFirstMaxExclusive() {
    MaxExclusiveFacet maxExclusive = getFirstMaxExclusive();
    if ( maxExclusive != null ) {
      removeChild(maxExclusive);
    }
    return maxExclusive != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// MinInclusive

  public MinInclusiveFacet getMinInclusive() {
    if ( hasMinInclusive() ) {
      throw new UnsupportedOperationException(
          "Only allow one MinInclusive in Restriction");
    }
    return (MinInclusiveFacet) createChild(MinInclusiveFacet.qualifiedName);
  }

  public boolean hasMinInclusive() {
    return countChildren(MinInclusiveFacet.qualifiedName) > 0;
  }

  public MinInclusiveFacet getFirstMinInclusive() {
    return (MinInclusiveFacet) getChild(
        MinInclusiveFacet.qualifiedName,
        0);
  }

  public boolean removeFirstMinInclusive() {
    MinInclusiveFacet minInclusive = getFirstMinInclusive();
    if ( minInclusive != null ) {
      removeChild(minInclusive);
    }
    return minInclusive != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// MaxInclusive

  public MaxInclusiveFacet getMaxInclusive() {
    if ( hasMaxInclusive() ) {
      throw new UnsupportedOperationException(
          "Only allow one MaxExclusive in Restriction");
    }
    return (MaxInclusiveFacet) createChild(MaxInclusiveFacet.qualifiedName);
  }

  public boolean hasMaxInclusive() {
    return countChildren(MaxInclusiveFacet.qualifiedName) > 0;
  }

  public MaxInclusiveFacet getFirstMaxInclusive() {
    return (MaxInclusiveFacet) getChild(
        MaxInclusiveFacet.qualifiedName,
        0);
  }

  public boolean removeFirstMaxInclusive() {
    MaxInclusiveFacet maxInclusive = getFirstMaxInclusive();
    if ( maxInclusive != null ) {
      removeChild(maxInclusive);
    }
    return maxInclusive != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// TotalDigits

  public TotalDigitsFacet getTotalDigits() {
    // totalDigits and fractionDigits are found by their own static names and guarded
    // independently; no relation between the two counts is enforced here.
    if ( hasTotalDigits() ) {
      throw new UnsupportedOperationException(
          "Only allow one TotalDigits in Restriction");
    }
    return (TotalDigitsFacet) createChild(TotalDigitsFacet.TOTAL_DIGITS_QNAME);
  }

  public boolean hasTotalDigits() {
    return countChildren(TotalDigitsFacet.TOTAL_DIGITS_QNAME) > 0;
  }

  public TotalDigitsFacet getFirstTotalDigits() {
    return (TotalDigitsFacet) getChild(
        TotalDigitsFacet.TOTAL_DIGITS_QNAME,
        0);
  }

  public boolean removeFirstTotalDigits() {
    TotalDigitsFacet totalDigits = getFirstTotalDigits();
    if ( totalDigits != null ) {
      removeChild(totalDigits);
    }
    return totalDigits != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// FractionDigits

  public FractionDigitsFacet getFractionDigits() {
    if ( hasFractionDigits() ) {
      throw new UnsupportedOperationException(
          "Only allow one FractionDigits in Restriction");
    }
    return (FractionDigitsFacet) createChild(FractionDigitsFacet.qualifiedName);
  }

  public boolean hasFractionDigits() {
    return countChildren(FractionDigitsFacet.qualifiedName) > 0;
  }

  public FractionDigitsFacet getFirstFractionDigits() {
    return (FractionDigitsFacet) getChild(
        FractionDigitsFacet.qualifiedName,
        0);
  }

  public boolean removeFirstFractionDigits() {
    FractionDigitsFacet fractionDigits = getFirstFractionDigits();
    if ( fractionDigits != null ) {
      removeChild(fractionDigits);
    }
    return fractionDigits != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// WhiteSpace

  public WhiteSpaceFacet getWhiteSpace() {
    if ( hasWhiteSpace() ) {
      throw new UnsupportedOperationException(
          "Only allow one WhiteSpace in Restriction");
    }
    // Only presence is checked; the value held by an existing whiteSpace facet is not examined.
    return (WhiteSpaceFacet) createChild(WhiteSpaceFacet.WHITE_SPACE_QNAME);
  }

  public boolean hasWhiteSpace() {
    return countChildren(WhiteSpaceFacet.WHITE_SPACE_QNAME) > 0;
  }

  public WhiteSpaceFacet getFirstWhiteSpace() {
    return (WhiteSpaceFacet) getChild(
        WhiteSpaceFacet.WHITE_SPACE_QNAME,
        0);
  }

  public boolean removeFirstWhiteSpace() {
    WhiteSpaceFacet whiteSpace = getFirstWhiteSpace();
    if ( whiteSpace != null ) {
      removeChild(whiteSpace);
    }
    return whiteSpace != null;
  }

  // //////////////////////////////////////////////////////////////////////
  // /// Pattern

  public PatternFacet getPattern() {
    // Unlike the single-instance facets above, an existing pattern does not stop this call. The
    // exception is only passed to Log.error, and createChild still runs.
    if ( hasPattern() ) {
      Log
          .error(new UnsupportedOperationException(
              "Only allow one Pattern in Restriction"));
    }
    return (PatternFacet) createChild(PatternFacet.QUALIFIED_NAME);
  }

  public boolean hasPattern() {
    // True when at least one pattern exists, including several added through addPattern or
    // getPattern(boolean).
    return countChildren(PatternFacet.QUALIFIED_NAME) > 0;
  }

  public PatternFacet getFirstPattern() {
    return (PatternFacet) getChild(
        PatternFacet.QUALIFIED_NAME,
        0);
  }

  public boolean removeFirstPattern() {
    // Removes only the first pattern; with three patterns, three calls are needed before
    // hasPattern returns false.
    PatternFacet pattern = getFirstPattern();
    if ( pattern != null ) {
      removeChild(pattern);
    }
    return pattern != null;
  }
}

/*
 * Wraps a complexContent schema element: it reads and writes the element's mixed attribute and
 * manages its restriction or extension child through the base class's child helpers. Setting a
 * derivation refuses to add one while either kind is already present. Reading a derivation looks
 * for an extension first, then a restriction.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class ComplexContent extends ComplexContentBase
{
    static final String COMPLEX_CONTENT_TAG = "complexContent";
    public static String COMPLEX_CONTENT_QNAME = defaultPrefix + COMPLEX_CONTENT_TAG;
    // attributes
    protected static final String MIXED_ATTR = "mixed";

    ComplexContent(XmlElement node)
    {
        super(node);
    }

    /**
     * Sets whether this complex content contains mixed content.
     */
    public void setMixed(boolean mixed)
    {
        getNode().setBooleanAttribute(MIXED_ATTR, mixed);
    }

    /**
     * Returns whether this complex content contains mixed content.
     */
    public boolean isMixed()
    {
        // An absent attribute counts as false, and only true, 1, false and 0 are recognised.
        String mixed = getNode().getAttribute(MIXED_ATTR);
        if (mixed == null)
            return false;
        if ("true".equals(mixed) || "1".equals(mixed))
            return true;
        if ("false".equals(mixed) || "0".equals(mixed))
            return false;
        // Any other value, such as "yes", is removed from the node and reported as false, so this
        // getter can change the element.
        getNode().removeAttribute2(MIXED_ATTR);
        return false;
    }

    public boolean hasMixed()
    {
        return getNode().hasAttribute2(MIXED_ATTR);
    }

    public void setDerivation(Derivation derivation)
    {
        // only one of restriction or extension may be present
        if (derivation == null)
        {
            // Passing null clears both kinds of derivation.
            removeChildren(Restriction.RESTRICTION_QNAME);
            removeChildren(Extension.EXTENSION_QNAME);
        }
        else
        {
            // Adding is refused while either kind exists, so to replace a derivation, pass null
            // first and then the new one.
            if (countChildren(Restriction.RESTRICTION_QNAME) != 0
                    || countChildren(Extension.EXTENSION_QNAME) != 0)
            {
                throw new UnsupportedOperationException("Either Restriction or Extension in ComplexContent");
            }
            addChild(derivation);
        }
    }

    public Derivation getDerivation()
    {
        // If both children were somehow present, the extension is the one returned.
        Derivation derivation = (Derivation) getChild(Extension.EXTENSION_QNAME, 0);
        if (derivation == null)
            derivation = (Derivation) getChild(Restriction.RESTRICTION_QNAME, 0);
        return derivation;
    }

    public Restriction getOrCreateRestriction()
    {
        return ((Restriction) createChild(Restriction.RESTRICTION_QNAME));
    }

    public Restriction getRestriction()
    {
        Derivation derivation = getDerivation();
        // Returns null when there is no derivation or when it is an extension.
        if (derivation instanceof Restriction)
            return ((Restriction) derivation);

        return null;
    }

    public boolean isRestriction()
    {
        return getDerivation() instanceof Restriction;
    }

    public Extension getOrCreateExtension()
    {
        return ((Extension) createChild(Extension.EXTENSION_QNAME));
    }

    public Extension getExtension()
    {
        Derivation derivation = getDerivation();
        if (derivation instanceof Extension)
            return ((Extension) derivation);

        return null;
    }

    public boolean isExtension()
    {
        return getDerivation() instanceof Extension;
    }
}

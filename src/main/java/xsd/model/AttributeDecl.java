package xsd.model;

import app.xml.element.XmlElement;

/**
 * This schema component represents the Schema container class for Attribute
 * constructs.
 */
public class AttributeDecl extends NamespacedElement
{
    static final String ATTRIBUTE_TAG = "attribute";
    public static String ATTRIBUTE_QNAME = defaultPrefix + ATTRIBUTE_TAG;
    // attributes
    protected static final String DEFAULT_ATTR = "default";
    protected static final String FIXED_ATTR = "fixed";
    protected static final String FORM_ATTR = "form";
    /**
     * These two keywords are the only form values isQualified recognises.
     */
    protected static final String FORM_QUALIFIED = "qualified";
    protected static final String FORM_UNQUALIFIED = "unqualified";
    protected static final String NAME_ATTR = "name";
    protected static final String REF_ATTR = "ref";
    protected static final String TYPE_ATTR = "type";
    protected static final String USE_ATTR = "use";
    protected static final String USE_OPTIONAL_VALUE = "optional";
    protected static final String USE_PROHIBITED_VALUE = "prohibited";
    /**
     * Keyword spellings written to the use attribute. setUse and getUse map them to the integer
     * codes 0, 1 and 2.
     */
    protected static final String USE_REQUIRED_VALUE = "required";

    /**
     * An optional attribute use code.
     */
    public static final int USE_OPTIONAL = 0;

    /**
     * A prohibited attribute use code.
     */
    public static final int USE_PROHIBITED = 1;

    /**
     * A required attribute use code.
     */
    public static final int USE_REQUIRED = 2;

    AttributeDecl(XmlElement node)
    {
        super(node);
    }

    /**
     * Sets the default value of this attribute declaration.
     */
    public void setDefaultValue(String defaultVal)
    {
        getNode().setAttribute2(DEFAULT_ATTR, defaultVal);
    }

    /**
     * Returns the default value of this attribute declaration. If no default is
     * set, then <code>null</code> is returned.
     */
    public String getDefaultValue()
    {
        return getNode().getAttribute(DEFAULT_ATTR);
    }

    /**
     * Sets the fixed value of this attribute declaration.
     */
    public void setFixedValue(String fixedVal)
    {
        getNode().setAttribute2(FIXED_ATTR, fixedVal);
    }

    /**
     * Returns the fixed value of this attribute declaration. If no fixed is
     * set, then <code>null</code> is returned.
     */
    public String getFixedValue()
    {
        return getNode().getAttribute(FIXED_ATTR);
    }

    /**
     * Sets whether to use a namespace qualified form for a global attribute
     * declaration.
     */
    public void setQualified(boolean isQual)
    {
        String key = isQual ? FORM_QUALIFIED : FORM_UNQUALIFIED;
        getNode().setAttribute2(FORM_ATTR, key);
    }

    /**
     * Returns whether to use a namespace qualified form for a global attribute
     * declaration.
     */
    public boolean isQualified()
    {
        // An absent form reads as unqualified. Any value other than the two keywords is removed
        // from the node and also reads as unqualified, so this getter can change the document.
        String key = getNode().getAttribute(FORM_ATTR);
        if (key == null)
        {
            return false;
        }

        if (FORM_QUALIFIED.equals(key))
        {
            return true;

        }
        if (FORM_UNQUALIFIED.equals(key))
        {
            return false;
        }
        getNode().removeAttribute2(FORM_ATTR);
        return false;
    }

    /**
     * Sets the name of this attribute declaration.
     */
    public void setName(String name)
    {
        getNode().setAttribute2(NAME_ATTR, name);
    }

    /**
     * Returns the name of this attribute declaration.
     */
    public String getName()
    {
        return getNode().getAttribute(NAME_ATTR);
    }

    /**
     * Sets the reference name of this attribute declaration.
     */
    public void setRef(String ref)
    {
        getNode().setAttribute2(REF_ATTR, ref);
    }

    /**
     * Returns the reference name of this attribute declaration.
     */
    public String getRef()
    {
        return getNode().getAttribute(REF_ATTR);
    }

    /**
     * Sets the name of the attribute declaration datatype.
     */
    public void setType(String datatypeName)
    {
        getNode().setAttribute2(TYPE_ATTR, datatypeName);
    }

    /**
     * Returns the name of the attribute declaration datatype.
     */
    public String getType()
    {
        return getNode().getAttribute(TYPE_ATTR);
    }

    /**
     * Sets the required use of this attribute declaration. The specified
     * <var>use</var> must be one of: <code>USE_OPTIONAL</code>,
     * <code>USE_PROHIBITED</code> or <code>USE_REQUIRED</code>. Default
     * value is <code>USE_OPTIONAL</code>.
     */
    public void setUse(int use)
    {
        // Codes outside 0..2 leave useString null, and the call returns without touching the node.
        String useString = null;
        switch (use)
        {
            case USE_OPTIONAL:
                useString = USE_OPTIONAL_VALUE;
                break;
            case USE_PROHIBITED:
                useString = USE_PROHIBITED_VALUE;
                break;
            case USE_REQUIRED:
                useString = USE_REQUIRED_VALUE;
                break;
        }
        if (useString == null)
        {
            return;
        }
        getNode().setAttribute2(USE_ATTR, useString);
    }

    /**
     * Returns the required use of this attribute declaration. Return value
     * should be one of: <code>USE_OPTIONAL</code>,
     * <code>USE_PROHIBITED</code> or <code>USE_REQUIRED</code>.
     */
    public int getUse()
    {
        // A missing use means optional. An unrecognised value is removed and read as optional, so
        // calls here and through the is-methods may modify the node.
        String use = getNode().getAttribute(USE_ATTR);
        if (use == null)
            return USE_OPTIONAL;
        if (USE_OPTIONAL_VALUE.equals(use))
        {
            return USE_OPTIONAL;

        }
        if (USE_PROHIBITED_VALUE.equals(use))
        {
            return USE_PROHIBITED;

        }
        if (USE_REQUIRED_VALUE.equals(use))
        {
            return USE_REQUIRED;
        }
        getNode().removeAttribute2(USE_ATTR);
        return USE_OPTIONAL;
    }

    /**
     * Indicates whether this attribute use is optional.
     */
    public boolean isOptional()
    {
        return (getUse() == USE_OPTIONAL);
    }

    /**
     * Indicates whether this attribute use is prohibited.
     */
    public boolean isProhibited()
    {
        return (getUse() == USE_PROHIBITED);
    }

    /**
     * Indicates whether this attribute use is required.
     */
    public boolean isRequired()
    {
        return (getUse() == USE_REQUIRED);
    }

    /**
     * Unlike setSimpleType, this path has no one-child check of its own.
     */
    public SimpleType getOrCreateSimpleType()
    {
        return ((SimpleType) createChild(SimpleType.SIMPLE_TYPE_QNAME));
    }

    public void setSimpleType(SimpleType simpleType)
    {
        // null removes every inline simple type. A non-null value is added only when none is
        // present; otherwise the call throws rather than replacing it.
        if (simpleType == null)
        {
            removeChildren(SimpleType.SIMPLE_TYPE_QNAME);
        }
        else
        {
            if (countChildren(SimpleType.SIMPLE_TYPE_QNAME) != 0)
            {
                throw new UnsupportedOperationException("Only allow one SimpleType in Attribute");
            }
            addChild(simpleType);
        }
    }

    public SimpleType getSimpleType()
    {
        return ((SimpleType) getChild(SimpleType.SIMPLE_TYPE_QNAME, 0));
    }

    /**
     * Use this before getSimpleType to tell an absent inline type from a present one.
     */
    public boolean hasSimpleType()
    {
        return countChildren(SimpleType.SIMPLE_TYPE_QNAME) > 0;
    }
}

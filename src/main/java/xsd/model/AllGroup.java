/*
 * Wraps an XSD all-group element node and narrows the occurrence bounds inherited from
 * ParticleCollectionBase. Both minOccurs and maxOccurs must stay at 0 or 1, and unbounded is
 * refused outright.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class AllGroup extends ParticleCollectionBase
{
    static final String ALL_TAG = "all";
    public static String ALL_QNAME = defaultPrefix + ALL_TAG;

    AllGroup(XmlElement node)
    {
        super(node);
    }

    @Override
    public void setMaxOccurs(int maxOccurs)
    {
        // Accepts only 0 or 1; any other value throws before the attribute is touched, so a
        // rejected call leaves the node unchanged.
        if(maxOccurs<0)
            throw new RuntimeException("value of max occurs MUST be non negative integer");
        if(maxOccurs>1)
            throw new RuntimeException("value of max occurs MUST not be greater than 1");

        getNode().setIntAttribute("maxOccurs", maxOccurs);
    }


    @Override
    public void setMaxOccursUnbounded()
    {
        throw new RuntimeException("value of max occurs MUST not be unbounded");
    }

   
    @Override
    public void setMinOccurs(int minOccurs)
    {
        if(minOccurs<0)
            throw new RuntimeException("value of min occurs MUST be non negative integer");
        if(minOccurs>1)
            throw new RuntimeException("value of max occurs MUST not be greater than 1");

        getNode().setIntAttribute("minOccurs", minOccurs);
    }

    /**
     * Goes through the checked setter, so the initial value of 1 passes the same range test.
     */
    @Override
    public void initParticles()
    {
        setMaxOccurs(1);
    }
}

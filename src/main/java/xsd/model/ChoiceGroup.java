/*
 * Wraps a choice element; all behaviour is inherited from ParticleGroup, with only the tag and
 * qualified name added.
 */
package xsd.model;

import app.xml.element.XmlElement;

/**
 * Choice Group
 */

public class ChoiceGroup extends ParticleGroup
{
    static final String CHOICE_TAG = "choice";
    public static String CHOICE_QNAME = defaultPrefix + CHOICE_TAG;

    ChoiceGroup(XmlElement node)
    {
        super(node);
    }
}

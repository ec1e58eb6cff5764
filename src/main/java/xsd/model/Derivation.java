package xsd.model;

import app.xml.element.XmlElement;

/**
 * Base for Derivation
 */
public abstract class Derivation extends NamespacedElement
{
    /**
     * Shared base for restriction and extension. It holds the base attribute and at most one
     * content model among choice, sequence and all.
     */
    protected static final String BASE_ATTR = "base";

    Derivation(XmlElement node)
    {
        super(node);
    }

    /**
     * Returns the base name of this schema derivation.
     */
    public String getBase()
    {
        return getNode().getAttribute(BASE_ATTR);
    }

    /**
     * Sets the base name for this schema derivation.
     */
    public void setBase(String base)
    {
        getNode().setAttribute2(BASE_ATTR, base);
    }

    /**
     * Creates an choice model child element for a complex content, if one is not
     * already set, else returns existing one.
     */
    public ChoiceGroup getOrCreateChoice()
    {
        return ((ChoiceGroup) createChild(ChoiceGroup.CHOICE_QNAME));
    }

    /**
     * Creates an sequence model child element for a complex content, if one is not
     * already set, else returns existing one.
     */
    public SequenceElement getOrCreateSequence()
    {
        return ((SequenceElement) createChild(SequenceElement.QUALIFIED_NAME));
    }

    /**
     * Creates an all model child element for a complex content, if one is not
     * already set, else returns existing one.
     */
    public AllGroup getOrCreateAll()
    {
        return ((AllGroup) createChild(AllGroup.ALL_QNAME));
    }

    public void setModel(ParticleCollectionBase model)
    {
        // only one of choice, sequence or all may be present
        if (model == null)
        {
            // Removing all three kinds leaves no model, which hasModel then reports as false.
            removeChildren(ChoiceGroup.CHOICE_QNAME);
            removeChildren(SequenceElement.QUALIFIED_NAME);
            removeChildren(AllGroup.ALL_QNAME);
        }
        else
        {
            // Any existing choice, sequence or all blocks adding. Clear it with setModel(null)
            // before setting another.
            if (countChildren(ChoiceGroup.CHOICE_QNAME) != 0
                    || countChildren(SequenceElement.QUALIFIED_NAME) != 0
                    || countChildren(AllGroup.ALL_QNAME) != 0)
            {
                throw new UnsupportedOperationException("Only allow one Model in ComplexType");
            }
            addChild((SchemaComponent) model);
        }
    }

    public ParticleCollectionBase getModel()
    {
        // Lookup order is choice, then sequence, then all, so the first one found decides the get
        // and is methods below.
        SchemaComponent comp = getChild(ChoiceGroup.CHOICE_QNAME, 0);
        if (comp == null)
            comp = getChild(SequenceElement.QUALIFIED_NAME, 0);
        if (comp == null)
            comp = getChild(AllGroup.ALL_QNAME, 0);
        return ((ParticleCollectionBase) comp);
    }

    public boolean hasModel()
    {
        return countChildren(ChoiceGroup.CHOICE_QNAME) > 0
                || countChildren(SequenceElement.QUALIFIED_NAME) > 0
                || countChildren(AllGroup.ALL_QNAME) > 0;
    }

    /**
     * Returns null both when there is no model and when the model is a choice or an all.
     */
    public SequenceElement getSequence()
    {
        ParticleCollectionBase pc = getModel();
        if (pc instanceof SequenceElement)
            return ((SequenceElement) pc);

        return null;
    }

    public ChoiceGroup getChoice()
    {
        ParticleCollectionBase pc = getModel();
        if (pc instanceof ChoiceGroup)
            return ((ChoiceGroup) pc);

        return null;
    }

    public AllGroup getAll()
    {
        ParticleCollectionBase pc = getModel();
        if (pc instanceof AllGroup)
            return ((AllGroup) pc);

        return null;
    }

    public boolean isSequence()
    {
        ParticleCollectionBase pc = getModel();
        return pc instanceof SequenceElement;
    }

    public boolean isChoice()
    {
        ParticleCollectionBase pc = getModel();
        return pc instanceof ChoiceGroup;
    }

    public boolean isAll()
    {
        ParticleCollectionBase pc = getModel();
        return pc instanceof AllGroup;
    }

}

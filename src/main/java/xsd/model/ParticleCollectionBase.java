/*
 * Base for particle groups that also contain element declarations. Every element-declaration
 * operation is forwarded to an ElementDeclContainerImpl built over the same XML element, so both
 * objects read and change one node. Concrete subclasses must supply initParticles.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

public abstract class ParticleCollectionBase extends OccurrenceBase
    implements ElementDeclContainer
{

    ParticleCollectionBase(XmlElement element)
    {
        super(element);
        // The delegate is created right after super over the same element this component wraps,
        // and it is never reassigned.
        delegate = new ElementDeclContainerImpl(element);
    }

    public ElementDecl getElement()
    {
        return delegate.getElement();
    }

    public ElementDecl getElement(boolean flag)
    {
        return delegate.getElement(flag);
    }

    public void addElement(ElementDecl elementdecl)
    {
        delegate.addElement(elementdecl);
    }

    public void removeElement(ElementDecl elementdecl)
    {
        delegate.removeElement(elementdecl);
    }

    public int indexOfElement(ElementDecl elementdecl)
    {
        return delegate.indexOfElement(elementdecl);
    }

    public int countElements()
    {
        return delegate.countElements();
    }

    public ElementDecl getElement(int i)
    {
        return delegate.getElement(i);
    }

    public ElementDecl getElement(String s)
    {
        return delegate.getElement(s);
    }

    public Iterator elementIterator()
    {
        return delegate.elementIterator();
    }

    public abstract void initParticles();

    private ElementDeclContainer delegate;
}

/*
 * Implements the include collection by passing Include.qualifiedName to SchemaComponent's child
 * helpers, so only children carrying that exact name, with the currently detected prefix, are
 * counted, fetched or iterated.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

class IncludeList extends SchemaComponent
    implements IncludeCollection
{

    IncludeList(XmlElement element)
    {
        super(element);
    }

    public Include getInclude()
    {
        return getInclude(true);
    }

    /**
     * Appends the created include element to this node only when flag is true; the no-argument
     * getInclude passes true.
     */
    public Include getInclude(boolean flag)
    {
        return (Include)createChild(Include.qualifiedName, flag);
    }

    public void addInclude(Include include)
    {
        addChild(include);
    }

    public void removeInclude(Include include)
    {
        removeChild(include);
    }

    public int indexOfInclude(Include include)
    {
        return indexOfChild(Include.qualifiedName, include);
    }

    public int countInclude()
    {
        return countChildren(Include.qualifiedName);
    }

    public Include getInclude(int i)
    {
        return (Include)getChild(Include.qualifiedName, i);
    }

    public Iterator includeIterator()
    {
        return getChildren(Include.qualifiedName).iterator();
    }
}

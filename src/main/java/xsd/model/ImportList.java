/*
 * Implements the import collection by passing Import.qualifiedName to SchemaComponent's child
 * helpers, so only children carrying that exact name, with the currently detected prefix, are
 * counted, fetched or iterated.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.Iterator;

class ImportList extends SchemaComponent implements ImportCollection
{

    ImportList(XmlElement element)
    {
        super(element);
    }

    public Import getImport()
    {
        return getImport(true);
    }

    /**
     * Appends the created import element to this node only when flag is true; the no-argument
     * getImport passes true.
     */
    public Import getImport(boolean flag)
    {
        return (Import)createChild(Import.qualifiedName, flag);
    }

    public void addImport(Import importitem)
    {
        addChild(importitem);
    }

    public void removeImport(Import importitem)
    {
        removeChild(importitem);
    }

    public int indexOfImport(Import importitem)
    {
        return indexOfChild(Import.qualifiedName, importitem);
    }

    public int countImport()
    {
        return countChildren(Import.qualifiedName);
    }

    public Import getImport(int i)
    {
        return (Import)getChild(Import.qualifiedName, i);
    }

    public Iterator importIterator()
    {
        return getChildren(Import.qualifiedName).iterator();
    }
}

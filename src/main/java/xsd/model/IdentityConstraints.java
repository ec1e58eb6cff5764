/*
 * Implements the identity-constraint container on top of SchemaComponent's name-based child
 * helpers, so each unique, key or keyref operation is the generic add, remove, count, index or
 * lookup call given that kind's qualified name. Those names are static fields that SchemaLoader
 * rewrites with the detected prefix, so lookups match only elements carrying the prefix last
 * detected. The no-argument create methods pass true and so append the new element at once.
 */
package xsd.model;

import app.xml.element.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;

class IdentityConstraints extends SchemaComponent implements IdentityConstraintContainer
{

    public IdentityConstraints(XmlElement element)
    {
        super(element);
    }

    public UniqueConstraint getUnique()
    {
        return getUnique(true);
    }

    /**
     * createChild attaches the constraint element to this node only when flag is true; with false
     * the caller still receives the wrapper and can attach it later through addUnique.
     */
    public UniqueConstraint getUnique(boolean flag)
    {
        return (UniqueConstraint)createChild(UniqueConstraint.UNIQUE_QNAME, flag);
    }

    public void addUnique(UniqueConstraint uniqueconstraint)
    {
        addChild(uniqueconstraint);
    }

    public void removeUnique(UniqueConstraint uniqueconstraint)
    {
        removeChild(uniqueconstraint);
    }

    public int indexOfUnique(UniqueConstraint uniqueconstraint)
    {
        return indexOfChild(UniqueConstraint.UNIQUE_QNAME, uniqueconstraint);
    }

    public int countUnique()
    {
        return countChildren(UniqueConstraint.UNIQUE_QNAME);
    }

    public UniqueConstraint getUnique(int i)
    {
        return (UniqueConstraint)getChild(UniqueConstraint.UNIQUE_QNAME, i);
    }

    public Iterator uniqueIterator()
    {
        // Iterates a fresh Vector of wrappers built by getChildren, so removing children while
        // iterating does not disturb the iteration.
        return getChildren(UniqueConstraint.UNIQUE_QNAME).iterator();
    }

    public KeyConstraint getKey()
    {
        return getKey(true);
    }

    public KeyConstraint getKey(boolean flag)
    {
        return (KeyConstraint)createChild(KeyConstraint.qualifiedName, flag);
    }

    public void addKey(KeyConstraint key)
    {
        addChild(key);
    }

    public void removeKey(KeyConstraint key)
    {
        removeChild(key);
    }

    public int indexOfKey(KeyConstraint key)
    {
        return indexOfChild(KeyConstraint.qualifiedName, key);
    }

    public int countKey()
    {
        return countChildren(KeyConstraint.qualifiedName);
    }

    public KeyConstraint getKey(int i)
    {
        return (KeyConstraint)getChild(KeyConstraint.qualifiedName, i);
    }

    public Iterator keyIterator()
    {
        return getChildren(KeyConstraint.qualifiedName).iterator();
    }

    public KeyRef getKeyRef()
    {
        return getKeyRef(true);
    }

    public KeyRef getKeyRef(boolean flag)
    {
        return (KeyRef)createChild(KeyRef.qualifiedName, flag);
    }

    public void addKeyRef(KeyRef keyref)
    {
        addChild(keyref);
    }

    public void removeKeyRef(KeyRef keyref)
    {
        removeChild(keyref);
    }

    public int indexOfKeyRef(KeyRef keyref)
    {
        return indexOfChild(KeyRef.qualifiedName, keyref);
    }

    public int countKeyRef()
    {
        return countChildren(KeyRef.qualifiedName);
    }

    public KeyRef getKeyRef(int i)
    {
        return (KeyRef)getChild(KeyRef.qualifiedName, i);
    }

    public Iterator keyRefIterator()
    {
        return getChildren(KeyRef.qualifiedName).iterator();
    }

    /**
     * Collects every child that is a unique, key or keyref element, in the order childIterator
     * returns them, and skips any other child such as an annotation; for children annotation, key,
     * unique the iterator yields a KeyConstraint, then a UniqueConstraint.
     */
    public Iterator iterateConstraints()
    {
        ArrayList arraylist = new ArrayList();
        Iterator iterator = getNode().childIterator();
        do
        {
            // The loop ends once the children are exhausted; the list is filled before the
            // iterator is returned, so later changes to the tree are not seen by it.
            if(!iterator.hasNext())
                break;
            XmlElement xmlelement = (XmlElement)iterator.next();
            String s = xmlelement.getNodeName();
            IdentityConstraint identityconstraint = null;
            if(UniqueConstraint.UNIQUE_QNAME.equals(s))
                identityconstraint = new UniqueConstraint(xmlelement);
            else
            if(KeyConstraint.qualifiedName.equals(s))
                identityconstraint = new KeyConstraint(xmlelement);
            else
            if(KeyRef.qualifiedName.equals(s))
                identityconstraint = new KeyRef(xmlelement);
            if(identityconstraint != null)
                arraylist.add(identityconstraint);
        } while(true);
        return arraylist.iterator();
    }
}

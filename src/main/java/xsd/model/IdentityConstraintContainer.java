/*
 * Contract for a schema component that holds unique, key and keyref identity constraints as child
 * elements. Each kind gets the same operations: create with and without a flag, add, remove, index
 * lookup, count, positional get and an iterator, while iterateConstraints covers all three kinds
 * together.
 */
package xsd.model;

import java.util.Iterator;

public interface IdentityConstraintContainer
{

    public abstract UniqueConstraint getUnique();

    /**
     * In IdentityConstraints the flag decides whether the created child is appended to this
     * element straight away.
     */
    public abstract UniqueConstraint getUnique(boolean flag);

    public abstract void addUnique(UniqueConstraint uniqueconstraint);

    public abstract void removeUnique(UniqueConstraint uniqueconstraint);

    public abstract int indexOfUnique(UniqueConstraint uniqueconstraint);

    public abstract int countUnique();

    public abstract UniqueConstraint getUnique(int i);

    public abstract Iterator uniqueIterator();

    public abstract KeyConstraint getKey();

    public abstract KeyConstraint getKey(boolean flag);

    public abstract void addKey(KeyConstraint key);

    public abstract void removeKey(KeyConstraint key);

    public abstract int indexOfKey(KeyConstraint key);

    public abstract int countKey();

    public abstract KeyConstraint getKey(int i);

    public abstract Iterator keyIterator();

    public abstract KeyRef getKeyRef();

    public abstract KeyRef getKeyRef(boolean flag);

    public abstract void addKeyRef(KeyRef keyref);

    public abstract void removeKeyRef(KeyRef keyref);

    public abstract int indexOfKeyRef(KeyRef keyref);

    public abstract int countKeyRef();

    public abstract KeyRef getKeyRef(int i);

    public abstract Iterator keyRefIterator();

    /**
     * Walks all three constraint kinds in one pass; IdentityConstraints yields them in child
     * order.
     */
    public abstract Iterator iterateConstraints();
}

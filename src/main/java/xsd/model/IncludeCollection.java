/*
 * Contract for a component holding include children: create with or without appending, add,
 * remove, index lookup, count, positional get and iteration.
 */
package xsd.model;

import java.util.Iterator;

public interface IncludeCollection
{

    public abstract Include getInclude();

    public abstract Include getInclude(boolean flag);

    public abstract void addInclude(Include include);

    public abstract void removeInclude(Include include);

    public abstract int indexOfInclude(Include include);

    public abstract int countInclude();

    public abstract Include getInclude(int i);

    public abstract Iterator includeIterator();
}

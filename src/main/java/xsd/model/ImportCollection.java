/*
 * Contract for a component holding import children: create with or without appending, add, remove,
 * index lookup, count, positional get and iteration.
 */
package xsd.model;

import java.util.Iterator;

public interface ImportCollection
{

    public abstract Import getImport();

    public abstract Import getImport(boolean flag);

    public abstract void addImport(Import importitem);

    public abstract void removeImport(Import importitem);

    public abstract int indexOfImport(Import importitem);

    public abstract int countImport();

    public abstract Import getImport(int i);

    public abstract Iterator importIterator();
}

/*
 * Declares access to all-group children: fetch, get-or-add under a create flag, add, remove,
 * index, count, positional lookup and iteration.
 */
package xsd.model;

import java.util.Iterator;

public interface AllGroupList
{

    public AllGroup getAll();

    public AllGroup getOrAddAll(boolean create);

    public void addAll(AllGroup group);

    public void removeAll(AllGroup group);

    public int indexOfAll(AllGroup group);

    public int countAll();

    public AllGroup getAllAt(int index);

    public Iterator iterateAll();
}

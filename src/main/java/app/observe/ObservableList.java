package app.observe;

import java.util.ArrayList;

import app.ui3.ArraySet;

/**
 * List that can be observed.
 */

public class ObservableList<T> {

    /**
     * Holds no duplicates by equals. Insertion order is kept, which is what last() relies on.
     */
    private ArrayList<T> items;

    /**
     * Initialises an empty list.
     */
    public ObservableList() {
        items = new ArrayList<T>();
    }

    /**
     * Add an item to the list.  If the item is already in the list,
     * the new item is not added, so no duplicates will appear in the list.
     */
    public void add(T obj) {
        // Duplicates are detected with equals, not identity.
        if (items.contains(obj)) return; // No-Op
        items.add(obj);
        // A null item can be stored once, but listeners are never told about it.
        if (obj != null) notifyAdded(obj);
    }

    /**
     * Remove an item from the list.  If the item is not in the list,
     * this call is a No-Op.
     */
    public void remove(T obj) {
        if (!items.contains(obj)) return; // No-Op
        // ArrayList.remove(Object) drops only the first equal element. That is enough here because
        // add never stores duplicates.
        items.remove(obj);
        if (obj != null) notifyRemoved(obj);
    }

    /**
     * Tests whether the item is present in the list.
     */
    public boolean contains(T obj) {
        return items.contains(obj);
    }

    /**
     * Returns all elements in the array, finishing past the end with NULL.
     * This array can be used for Iterating as long as no modification of the
     * contents of this list can occur during the iteration.
     */
    public T[] toArray(T[] data) {
        // Follows List.toArray: if data has spare room, the slot after the last element is set to
        // null.
        return items.toArray(data);
    }

    /**
     * Returns the last inserted item or NULL if there are no items in the list.
     */
    public T last() {
        if (items.size() == 0) return null;
        return items.get(items.size() - 1);
    }

    /**
     * Returns the number of items in the list.
     */
    public int size() {
        return items.size();
    }

    /**
     * Clears all items in the list.
     */
    public void clear() {
        // Snapshot first, so listeners run with the list already empty. Unlike remove, null items
        // are passed to elementRemoved here.
        Object[] os = items.toArray();
        items.clear();
        for (Object o: os) {
            @SuppressWarnings("unchecked")
            T obj = (T) o;
            notifyRemoved(obj);
        }
    }

    /*
     * Observable implementation
     */

    private final ArraySet<ElementListener<T>> listeners = new ArraySet<ElementListener<T>>();

    public void addListener(ElementListener<T> l) {
        listeners.add(l);
    }

    public void removeListener(ElementListener<T> l) {
        listeners.remove(l);
    }

    private void notifyAdded(T obj) {
        @SuppressWarnings("unchecked")
        ElementListener<T>[] l = listeners.toArray((ElementListener<T>[]) new ElementListener[listeners.size()]);
        for (ElementListener<T> ll: l)
            ll.elementAdded(obj);
    }

    private void notifyRemoved(T obj) {
        @SuppressWarnings("unchecked")
        ElementListener<T>[] l = listeners.toArray((ElementListener<T>[]) new ElementListener[listeners.size()]);
        for (ElementListener<T> ll: l)
            ll.elementRemoved(obj);
    }

}

package app.ui3;

import java.util.Iterator;

/**
 * A lightweight set abstraction backed by a plain Java array rather than a
 * {@code HashSet}, intended for small collections.
 * <p>
 * The internal store is a raw {@code Object[]} that is reallocated on every
 * structural change ({@code add} and {@code remove}); deduplication is
 * performed by the private {@code indexOf(Object, Object[])} helper, which
 * walks the array using {@code ==} rather than {@code equals()} so that distinct
 * instances that happen to be equal are all retained. {@code null} items are ignored
 * by {@link #add(Object)}.
 * <p>
 * Because the backing store is reallocated on every modification, this class is
 * best used for collections that are iterated far more often than they are mutated.
 * <p>
 * {@link #toArray(Object[])} copies elements from the internal store into the
 * caller-supplied array, up to the shorter of the two lengths — callers must pass
 * an array whose length matches {@link #size()} to receive a complete copy. The
 * {@link java.util.Iterator} from {@link #iterator()} walks a snapshot of the
 * current store; its {@code remove()} does nothing.
 */
public class ArraySet<T> implements Iterable<T> {
    private Object[] items = null;

    public ArraySet() { }

    public void add(T item) {
        if (item == null) return;

        // The field is read once, so the lookup and the copy below both use the same array.
        Object[] currentItems = items;
        int index = indexOf(item, currentItems);
        // Only identity is checked, so an equal but distinct instance is still appended.
        if (index == -1) {
            if (currentItems == null) {
                items = new Object[] { item };
            } else {
                int size = currentItems.length;
                // The store grows by exactly one slot. For example, 3 items become a new 4-slot
                // array with the new item at index 3. The old array is never modified, so an
                // iterator over it keeps its view.
                Object[] newItems = new Object[size + 1];
                System.arraycopy(currentItems, 0, newItems, 0, size);
                newItems[size] = item;
                items = newItems;
            }
        }
    }

    public void remove(T item) {
        Object[] currentItems = items;
        // add never stores null, so remove(null) finds nothing and does nothing.
        int index = indexOf(item, currentItems);
        if (index > -1) {
            int size = currentItems.length;
            if (size == 1) {
                // Removing the last element goes back to a null store, which size() reports as 0.
                items = null;
            } else {
                Object[] newItems = new Object[size - 1];
                // For example, size 4 and index 1: slot 0 is copied, then slots 2..3 move to slots
                // 1..2 (size - index - 1 = 2).
                System.arraycopy(currentItems, 0, newItems, 0, index);
                System.arraycopy(currentItems, index + 1, newItems, index, size - index - 1);
                items = newItems;
            }
        }
    }

    public void clear() {
        items = null;
    }

    @SuppressWarnings("SuspiciousMethodCalls")
    private int indexOf(T item, Object[] array) { // note: uses == to define equivalence
        // A null array means the set is empty.
        if (array != null) {
            int index = -1;
            for (Object obj : array) {
                index += 1;
                if (item == obj) {
                    return index;
                }
            }
        }

        return -1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Iterator<T> iterator() {
        return new ArraySetIterator<T>(this, items);
    }

    public int size() {
        return items == null ? 0 : items.length;
    }

    @SuppressWarnings("SuspiciousSystemArraycopy")
    public T[] toArray(T[] ret) {
    	if (items != null) {
    		// Only min(size, ret.length) elements are copied. Extra slots in ret keep their
    		// previous contents.
    		System.arraycopy(items, 0, ret, 0, Math.min(items.length, ret.length));
    	}
		return ret;
    }
}

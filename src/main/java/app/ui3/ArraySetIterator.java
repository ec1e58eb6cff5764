package app.ui3;

import java.util.Iterator;

/**
 * A simple index-based {@link Iterator} that walks through the backing
 * {@code Object[]} array of an {@link ArraySet} from the first element to the last.
 * <p>
 * {@link #hasNext()} returns {@code true} while the current index is strictly less than
 * the array length, and {@link #next()} returns the element at the current index before
 * advancing it.
 * <p>
 * The {@link #remove()} method does nothing; the {@link ArraySet} is not modifiable
 * through the iterator.
 * <p>
 * If the backing array is {@code null} (i.e., the parent set is empty),
 * {@link #hasNext()} returns {@code false}.
 * <p>
 * The {@link #items} array is the one held by the parent set at iterator creation time;
 * since the set replaces its array on every modification, later changes are not
 * reflected in the iterator's view.
 */
class ArraySetIterator<T> implements Iterator<T> {
    private Object[] items;
    private int index;
    final ArraySet<?> owner;

	public ArraySetIterator(ArraySet<?> owner, Object[] items) {
		this.owner = owner;
		this.items = items;
		index = 0;
	}

	@Override
	public boolean hasNext() {
		// A null store means the parent set was empty when this iterator was created.
		if (items == null) return false;
		return index < items.length;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T next() {
		// Calling next() past the end throws ArrayIndexOutOfBoundsException from the array access.
		return (T)items[index++];
	}

	/**
	 * Removal is silently ignored instead of throwing UnsupportedOperationException.
	 */
	@Override
	public void remove() {
	}
}

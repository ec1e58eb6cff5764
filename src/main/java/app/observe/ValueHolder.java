/*
 * Stores one value and notifies registered ValueListeners when it changes: a non-null old value is
 * reported as cleared first, then a non-null new value is reported as set. Setting the same value
 * again fires both callbacks, and setting null fires only the cleared one. Each round iterates an
 * array taken from the listener set.
 */
package app.observe;

import app.ui3.ArraySet;

/**
 * Value holder that allows setting a single object
 * and storing that object.
 */

public class ValueHolder<T> {
    private T value = null;

    public void setValue(final T value) {
        final T olds = this.value;
        // The field changes before any callback runs, so a listener calling getValue sees the new
        // value even inside valueCleared.
        this.value = value;

        // Notify listeners.
        if (olds != null) notifyCleared(olds);
        if (value != null) notifySet(value);
    }

    public T getValue() {
        return this.value;
    }

    private final ArraySet<ValueListener<T>> listeners = new ArraySet<ValueListener<T>>();

    public void addListener(final ValueListener<T> listener) {
        listeners.add(listener);
    }

    private void notifySet(final T value) {
        @SuppressWarnings("unchecked")
        final ValueListener<T>[] listeners = this.listeners.toArray((ValueListener<T>[]) new ValueListener[this.listeners.size()]);
        for (final ValueListener<T> listener : listeners) {
            listener.valueSet(value);
        }
    }

    private void notifyCleared(final T value) {
        @SuppressWarnings("unchecked")
        final ValueListener<T>[] listeners = this.listeners.toArray((ValueListener<T>[]) new ValueListener[this.listeners.size()]);
        for (final ValueListener<T> listener : listeners) {
            listener.valueCleared(value);
        }
    }
}

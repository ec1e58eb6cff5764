package app.observe;

/**
 * Element listener that notifies of being set and cleared.
 */
public interface ValueListener<T> {

    /**
     * Called when the value is set.
     * @param value The current value.
     */
	public void valueSet(T value);

	/**
	 * Called when the value is removed, but before any new value is set.
	 * @param value The value being cleared.
	 */
	public void valueCleared(T value);

}

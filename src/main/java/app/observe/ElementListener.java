package app.observe;

/**
 * Callback for element addition/removal to a list.
 */

public interface ElementListener<T> {

    /**
     * This is called when a new element is added to the list.
     */
    public void elementAdded(T obj);

    /**
     * This is called when an element of the list is removed from it.
     */
    public void elementRemoved(T obj);

}

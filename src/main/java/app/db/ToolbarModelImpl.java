/*
 * Keeps in memory the lock flag and the ordered list of visible slot keys; buildToolbar adds slots
 * in this order.
 */
package app.db;

import java.util.Vector;

/**
 * Encapsulates the state of a set of toolbars.
 */

public class ToolbarModelImpl implements ToolbarModel {

    private boolean enabled;

    /** {@inheritDoc} */
    @Override
    public void setEnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEnabledFlag() {
        return enabled;
    }

    /** {@inheritDoc} */
    @Override
    public void moveUp(String key) {
        int index = items.indexOf(key);

        // Swaps the key with the one before it; a key at index 0 or an absent key (index -1) is
        // left alone. Example: [a, b, c] with moveUp(c) becomes [a, c, b].
        if (index >= 1) {
            Object value = items.get(index - 1);
            items.setElementAt(key, index - 1);
            items.setElementAt(value, index);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void moveDown(String key) {
        int index = items.indexOf(key);

        // Swaps the key with the one after it; the last key or an absent key is left alone.
        if (index >= 0 && index < size() - 1) {
            Object value = items.get(index + 1);
            items.setElementAt(key, index + 1);
            items.setElementAt(value, index);
        }
    }

    /** {@inheritDoc} */
    @Override
    public int size() {
        return items.size();
    }

    /** {@inheritDoc} */
    @Override
    public String[] toArray() {
        String[] keys = null;

        int limit = items.size();
        // An empty model yields null rather than an empty array, and callers test for that.
        if (limit > 0) {
            keys = new String[limit];
            items.toArray(keys);
        }

        return keys;
    }

    /** {@inheritDoc} */
    @Override
    public String itemAt(int index) {
        return (String) items.get(index);
    }

    /** {@inheritDoc} */
    @Override
    public void addItem(String key) {
        // Duplicates are not rejected; removeItem drops only the first match.
        items.add(key);
    }

    /** {@inheritDoc} */
    @Override
    public void removeItem(String key) {
        items.remove(key);
    }

    // Storage for toolbar item keys
    private Vector items = new Vector();
}

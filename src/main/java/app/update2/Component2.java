/*
 * Abstract base for an item with a label, description, index, base width, height and enabled flag.
 * Each setter stores its value and then notifies every registered ComponentListener2, even when
 * the value is unchanged. The effective enabled and visible states also depend on the subclass
 * hooks. Listeners are kept in an array that is replaced on each add or remove, and every notifier
 * loops over the array it read at the start.
 */
package app.update2;

import app.installer.finish.ProgressPanel;

public abstract class Component2 {

    private String label;
    private String description;
    /**
     * Backs the value exposed as the index by setIndex, shiftIndex and getIndex.
     */
    private int scrollOffset;
    private int baseWidth;
    private int height;
    private boolean enabled;
    /**
     * Null when there are no listeners; addListener and removeListener replace it and never change
     * it in place.
     */
    private ComponentListener2[] listeners;
    private ProgressPanel callback;

    /**
     * Defaults are base width -1, height 0, index 0 and enabled. No listener can be registered
     * yet, so these notifications reach no one.
     */
    public Component2() {
        setBaseWidth(-1);
        setHeight(0);
        setIndex(0);
        setEnabled(true);
    }

    /**
     * refresh runs before the callback is told of the change. A null value still triggers refresh,
     * and it makes notifyCallback do nothing until a callback is set again.
     */
    public final void setCallback(ProgressPanel value) {
        callback = value;
        refresh();
        notifyCallback();
    }

    /**
     * Called by {@link #setCallback(ProgressPanel)}.
     */
    protected abstract void refresh();

    /**
     * Notifies the callback, if one is set, of a change.
     */
    protected void notifyCallback() {
        if (callback != null) {
            callback.componentChanged();
        }
    }

    protected abstract boolean isAvailable();

    protected abstract boolean isVisible();

    protected abstract boolean isSelectable();

    /**
     * Listeners receive the effective state, not the raw flag. For example, setEnabled(true) on a
     * component whose isAvailable returns false notifies false.
     */
    public final void setEnabled(boolean value) {
        enabled = value;
        notifyEnabled(isEffectivelyEnabled());
    }

    public final boolean isEffectivelyEnabled() {
        return enabled && isAvailable();
    }

    /**
     * Visible only when effectively enabled and isVisible returns true; isVisible is not called
     * otherwise.
     */
    public final boolean isEffectivelyVisible() {
        return isEffectivelyEnabled() ? isVisible() : false;
    }
    
    /**
     * Selection ignores the enabled and visible states.
     */
    public final boolean canSelect() {
        return isSelectable();
    }

    public final void setLabel(String value) {
        label = value;
        notifyLabel(value);
    }

    public final String getLabel() {
        return label;
    }

    public final void setDescription(String value) {
        description = value;
        notifyDescription(value);
    }

    public final String getDescription() {
        return description;
    }

    public final void setIndex(int value) {
        scrollOffset = value;
        notifyIndex(value);
    }

    /**
     * Adds delta to the current index, for example index 3 with delta -5 gives -3. There is no
     * range check, and int overflow wraps.
     */
    public final void shiftIndex(int delta) {
        setIndex(scrollOffset + delta);
    }

    public final int getIndex() {
        return scrollOffset;
    }

    public final void setBaseWidth(int value) {
        baseWidth = value;
        notifyBaseWidth(value);
    }

    public final int getBaseWidth() {
        return baseWidth;
    }

    public final void setHeight(int value) {
        height = value;
        notifyHeight(value);
    }

    public final int getHeight() {
        return height;
    }

    protected final void notifyLabel(String value) {
        // The field is read once, so a listener that adds or removes listeners during this loop
        // does not change this round. A null array counts as zero listeners; the other notifiers
        // follow the same pattern.
        ComponentListener2[] current = listeners;
        int count = (current == null ? 0 : current.length);
        for (int i = 0; i < count; i++) {
            current[i].onLabelChanged(value);
        }
    }

    protected final void notifyDescription(String value) {
        ComponentListener2[] current = listeners;
        int count = (current == null ? 0 : current.length);
        for (int i = 0; i < count; i++) {
            current[i].onDescriptionChanged(value);
        }
    }

    protected final void notifyBaseWidth(int value) {
        ComponentListener2[] current = listeners;
        int count = (current == null ? 0 : current.length);
        for (int i = 0; i < count; i++) {
            current[i].onBaseWidthChanged(value);
        }
    }

    protected final void notifyHeight(int value) {
        ComponentListener2[] current = listeners;
        int count = (current == null ? 0 : current.length);
        for (int i = 0; i < count; i++) {
            current[i].onHeightChanged(value);
        }
    }

    protected final void notifyIndex(int value) {
        ComponentListener2[] current = listeners;
        int count = (current == null ? 0 : current.length);
        for (int i = 0; i < count; i++) {
            current[i].onIndexChanged(value);
        }
    }

    protected final void notifyEnabled(boolean value) {
        ComponentListener2[] current = listeners;
        int count = (current == null ? 0 : current.length);
        for (int i = 0; i < count; i++) {
            current[i].onEnabledChanged(value);
        }
    }

    /**
     * Null is ignored. The same listener can be added twice and is then called once per
     * registration. For example, adding c to [a, b] builds a new array [a, b, c].
     */
    public final void addListener(ComponentListener2 listener) {
        if (listener != null) {
            ComponentListener2[] current = listeners;
            if (current == null) {
                current = new ComponentListener2[] { listener };
            } else {
                ComponentListener2[] grown = new ComponentListener2[current.length + 1];
                System.arraycopy(current, 0, grown, 0, current.length);
                grown[current.length] = listener;
                current = grown;
            }
            listeners = current;
        }
    }

    /**
     * Removes only the first occurrence, compared by identity. An unknown or null listener leaves
     * the array as it is, and removing the only listener resets the array to null.
     */
    public final void removeListener(ComponentListener2 listener) {
        if (listener != null) {
            ComponentListener2[] current = listeners;
            int index = indexOfListener(listener, current);
            if (index != -1) {
                final int length = current.length;
                if (length == 1) {
                    current = null;
                } else {
                    // The copies skip the removed slot; for example, removing index 1 from [a, b,
                    // c] copies a and then c, giving [a, c].
                    ComponentListener2[] shrunk = new ComponentListener2[length - 1];
                    if (index > 0) {
                        System.arraycopy(current, 0, shrunk, 0, index);
                    }
                    if (index < length - 1) {
                        System.arraycopy(current, index + 1, shrunk, index, length - index - 1);
                    }
                    current = shrunk;
                }
                listeners = current;
            }
        }
    }

    //---------------- Private access

    private final int indexOfListener(ComponentListener2 listener, ComponentListener2[] all) {
        // Compares by identity, so an equal but distinct listener is not found. Returns -1 when
        // the listener is absent or when either argument is null.
        if (listener != null && all != null) {
            final int length = all.length;
            for (int i = 0; i < length; i++) {
                if (all[i] == listener) {
                    return i;
                }
            }
        }
        return -1;
    }
}

package app.observe;

/**
 * Utility class that holds a single Checkable.  When another one is set,
 * the previous one is unchecked and the new one is checked.
 */

public class CheckableHolder {

    /**
     * The currently held Checkable.
     */
    public Checkable getListener() {
        return this.listener;
    }

    private Checkable listener = null;

    public void setListener(final Checkable listener) {
        // Setting the current instance again is a no-op, so it is not unchecked and rechecked.
        if (listener == this.listener) return;

        // Order matters: the old value is unchecked before the swap and the new one checked after
        // it. A null on either side is skipped.
        notifyChecked(false);
        this.listener = listener;
        notifyChecked(true);
    }

    private void notifyChecked(final boolean checked) {
        if (this.listener != null)
            this.listener.setChecked(checked);
    }

    public void clearListener(final Checkable listener) {
        if (listener == null) return;
        // Only the currently held instance is cleared. Any other argument, including null, is
        // ignored.
        if (listener == this.listener)
            setListener(null);
    }

}

package app.observe;

/**
 * Something that can be checked and unchecked.
 *
 * Such objects can be exchanged via <code>CheckableHolder</code>.
 */

public interface Checkable {
    /**
     * CheckableHolder calls this with false on the old holder and true on the new one.
     */
    public void setChecked(boolean checked);
    public boolean isChecked();
}

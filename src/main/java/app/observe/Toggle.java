/*
 * Holds one boolean flag, false until set, with no listeners or other state.
 */
package app.observe;

/**
 * A simple mutable boolean holder.
 */
public class Toggle {

    private boolean checked = false;

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
    }

}

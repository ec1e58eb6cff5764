package app.db;

/**
 * Encapsulates the state of a set of toolbars.
 */

public interface ToolbarModel {

    /**
     * The enabled flag holds the locked state that Toolbar reads and writes.
     */
    public void setEnabledFlag(boolean enabled);

    public boolean isEnabledFlag();

    public void moveUp(String key);

    public void moveDown(String key);

    public int size();

    public String[] toArray();

    public String itemAt(int index);

    public void addItem(String key);

    public void removeItem(String key);
}

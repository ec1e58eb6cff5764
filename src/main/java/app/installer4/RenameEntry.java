/*
 * Immutable pair of a file name and the name it is renamed to.
 */
package app.installer4;

public class RenameEntry {
    public final String fromName;

    public final String toName;

    public RenameEntry(String fromName, String toName) {
        this.fromName = fromName;
        this.toName = toName;
    }
}

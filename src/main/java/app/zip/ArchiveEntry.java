/*
 * Holds one archive entry's name, content bytes and directory flag, as built by ZipArchive while
 * reading.
 */
package app.zip;

public class ArchiveEntry {

    private char type;

    private boolean directory;

    /**
     * Pathname of the ZIP entry.
     */
    private String name;

    /**
     * Data of the ZIP entry.
     */
    private byte[] data;

    public ArchiveEntry(String name, byte[] data) {
        this(name, data, false, null);
    }

    public ArchiveEntry(String name, byte[] data, boolean directory, Object comment) {
        this.name = name;
        this.data = data;
        this.directory = directory;
    }

    public byte[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    /**
     * Drops the name and data references; ZipArchive.dispose calls it, and afterwards the getters
     * return null.
     */
    protected void clear() {
        this.name = null;
        this.data = null;
    }

    public boolean isDirectory() {
        return directory;
    }
}

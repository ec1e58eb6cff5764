/*
 * Mutable holder pairing a file with a name, description, count and summary through plain getters
 * and setters; toString shows the file's path.
 */
package app.util;

import java.io.File;

class FileEntry {

    private File file;

    private String name;

    private String description;

    private int count;

    private String summary;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Throws NullPointerException when no file has been set, because getFile() returns the null
     * field.
     */
    @Override
	public String toString() {
        return getFile().toString();
    }

}

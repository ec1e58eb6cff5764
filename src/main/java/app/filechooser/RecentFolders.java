package app.filechooser;

import java.io.File;
import java.util.Vector;

/**
 * Stores a number of recently visited (opened) folders.
 */
class RecentFolders {

    private int maxSize;
    private Vector entries;

    public RecentFolders(int maxSize)
    {
	this.maxSize = maxSize;
	this.entries = new Vector(this.maxSize);
    }

    private void trimToMax()
    {
	int size;
	while ((size = entries.size()) > maxSize) {
	    entries.remove(size - 1);
	}
    }

    /**
     * Removing by equals first keeps each folder only once, with the newest at index 0.
     */
    private void moveToFront(File dir)
    {
	// remove it from list if available
	entries.remove(dir);
	// re-add it at first position
	entries.add(0, dir);
    }

    public void add(File dir)
    {
	moveToFront(dir);
	trimToMax();
    }

    /**
     * The last folder in dirs ends up first. Trimming happens once, after all are added.
     */
    public void addAll(File[] dirs)
    {
	if (dirs == null) return;
	for (File dir : dirs) {
	    moveToFront(dir);
	}
	trimToMax();
    }

    public Vector getEntries()
    {
	return entries;
    }

    /**
     * The new vector is not trimmed to maxSize until the next add.
     */
    public void setEntries(Vector entries)
    {
	this.entries = entries;
    }
}

/*
 * Orders same-kind files by last-modified time, oldest first; SortComparator adds
 * directories-first grouping and the descending flip.
 */
package app.filechooser;

import java.io.File;
import java.util.Date;

 class DateComparator extends SortComparator {
    final FileBrowserPanel panel5;

    DateComparator(FileBrowserPanel panel) {
        super(panel);
        this.panel5 = panel;
    }

    public int compareFiles(File oneFile, File anotherFile) {
        return new Date(oneFile.lastModified()).compareTo(new Date(
                anotherFile.lastModified()));
    }
};

/*
 * Base for the file sort orders: compare puts directories before plain files and passes same-kind
 * pairs to compareFiles. It negates the result when the panel's ascending flag is false, so
 * descending order also puts directories last.
 */
package app.filechooser;

import java.io.File;
import java.util.Comparator;

abstract class SortComparator implements Comparator {

    final FileBrowserPanel panel;

    SortComparator(FileBrowserPanel panel) {
        this.panel = panel;
    }

    public abstract int compareFiles(File oneFile, File anotherFile);

    public int compare(Object one, Object another) {
        if (!(one instanceof File) || !(another instanceof File))
            return 0;
        File oneFile = (File) one;
        File anotherFile = (File) another;
        int result;
        if (oneFile.isDirectory() == anotherFile.isDirectory()) {
            result = compareFiles(oneFile, anotherFile);
        } else if (oneFile.isDirectory()) {
            result = -1;
        } else {
            result = 1;
        }
        if (!panel.ascending)
            result *= -1;
        return result;
    }
}

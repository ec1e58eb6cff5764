/*
 * Orders same-kind files by File.length through Comparisons.compareLong; files that do not exist
 * report a length of zero.
 */
package app.filechooser;

import java.io.File;

import app.ui3.Comparisons;

 class SizeComparator extends SortComparator {
    final FileBrowserPanel panel3;

    SizeComparator(FileBrowserPanel panel) {
        super(panel);
        this.panel3 = panel;
    }

    public int compareFiles(File oneFile, File anotherFile) {
        return Comparisons.compareLong(oneFile.length(), anotherFile.length());
    }
};

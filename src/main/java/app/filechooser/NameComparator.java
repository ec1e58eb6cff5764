/*
 * Orders same-kind files by name through FileChooserUtils; matching is case-sensitive only when
 * SystemUtil reports Unix, fixed when the comparator is built.
 */
package app.filechooser;

import java.io.File;

import app.util.SystemUtil;

 class NameComparator extends SortComparator {

    private boolean caseSensitive = SystemUtil.isUnix();
    final FileBrowserPanel panel2;

    NameComparator(FileBrowserPanel panel) {
        super(panel);
        this.panel2 = panel;
    }

    public int compareFiles(File oneFile, File anotherFile) {
        return FileChooserUtils.compareFiles(oneFile, anotherFile, caseSensitive);
    }
};

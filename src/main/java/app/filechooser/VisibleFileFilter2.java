/*
 * Accepts exactly the files FileChooserUtils.isDeletableEmptyFolder approves for the given
 * FileSystemView; the panel uses it to narrow a selection before deleting.
 */
package app.filechooser;

import java.io.File;
import java.io.FileFilter;

import javax.swing.filechooser.FileSystemView;

/**
 * A filter that accepts only files that may be deleted.
 */

 class VisibleFileFilter2 implements FileFilter {
    final FileSystemView view;
    final FileBrowserPanel panel;

    VisibleFileFilter2(FileBrowserPanel panel, FileSystemView view) {
        this.panel = panel;
        this.view = view;
    }

    public boolean accept(File pathname) {
        return FileChooserUtils.isDeletableEmptyFolder(pathname, view);
    }
};

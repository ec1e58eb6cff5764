/*
 * Orders same-kind files by type description text. It uses FileDisplayUtils descriptions when the
 * aqua flag is set and the chooser's FileSystemView descriptions otherwise. String.compareTo makes
 * the order case-sensitive, by character code.
 */
package app.filechooser;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

import app.ui2.FileDisplayUtils;

 class TypeComparator extends SortComparator {
    final FileBrowserPanel panel4;

    TypeComparator(FileBrowserPanel panel) {
        super(panel);
        this.panel4 = panel;
    }

    public int compareFiles(File oneFile, File anotherFile) {
        if (FileDisplayUtils.aqua) {
            return FileDisplayUtils.getTypeDescription(oneFile).compareTo(
                    FileDisplayUtils.getTypeDescription(anotherFile));
        } else {
            FileSystemView view = panel4.chooser.getFileSystemView();
            return view.getSystemTypeDescription(oneFile).compareTo(
                    view.getSystemTypeDescription(anotherFile));
        }
    }
};

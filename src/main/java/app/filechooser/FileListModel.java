/*
 * Read-only list model over a fixed FileItem array that never fires change events, so new contents
 * need a newly installed model.
 */
package app.filechooser;

import javax.swing.AbstractListModel;

 class FileListModel extends AbstractListModel {
    final FileItem[] entries;
    final FileListView listView;

    FileListModel(FileListView listView, FileItem[] entries) {
        this.listView = listView;
        this.entries = entries;
    }

    public int getSize() {
        return entries.length;
    }

    public Object getElementAt(int index) {
        return entries[index];
    }
}

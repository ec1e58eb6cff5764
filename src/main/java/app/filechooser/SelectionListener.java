/*
 * Passes list selection changes to the list view unless ignoreEvents is set. It raises notifying
 * during the callback so ensureSelectionVisible skips scrolling meanwhile.
 */
package app.filechooser;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

 class SelectionListener implements ListSelectionListener {
    final FileListView listView;

    SelectionListener(FileListView listView) {
        this.listView = listView;
    }

    public void valueChanged(ListSelectionEvent ev) {
        if (listView.ignoreEvents)
            return;
        listView.notifying = true;
        listView.selectionChanged(ev);
        listView.notifying = false;
    }
}

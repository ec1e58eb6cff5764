/*
 * JList whose built-in prefix search returns -1 unless the list view's typeahead flag is raised,
 * as TypeAheadListener does around its own searches.
 */
package app.filechooser;

import javax.swing.JList;
import javax.swing.text.Position;

 class GatedJList extends JList {
    final FileListView listView;

    GatedJList(FileListView listView) {
        this.listView = listView;
    }

    public int getNextMatch(String prefix, int start, Position.Bias bias) {
        return listView.typeahead
                ? super.getNextMatch(prefix, start, bias) : -1;
    }
};

/*
 * Lets the user jump through the file list by typing. keyTyped builds a prefix from quickly typed
 * characters and selects the next entry that starts with it. keyPressed starts a rename on F2.
 * Matches come from GatedJList.getNextMatch, which only answers while typeahead is raised.
 */
package app.filechooser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.text.Position;

/**
 * Recognize keystrokes to jump to entries as they're being typed. F2 starts
 * renaming the selected file.
 */

 class TypeAheadListener extends KeyAdapter {

    private String typedPrefix = "";
    private long lastKeyTime = 0;
    final FileListView listView;

    TypeAheadListener(FileListView listView) {
        this.listView = listView;
    }

    public void keyPressed(KeyEvent ev) {
        if (ev.getKeyCode() == KeyEvent.VK_F2) {
            listView.startRename();
        }
    }

    private void typeAhead(KeyEvent ev) {
        if (!listView.acceptsTypeAhead(ev.getKeyChar()))
            return;
        ev.consume();
        listView.typeahead = true;
        JList list = listView.list;
        ListModel model = list.getModel();
        if (model.getSize() == 0 ||
        ev.isAltDown() || ev.isControlDown() || ev.isMetaDown()) {
            return;
        }
        boolean startingFromSelection = true;
        char keyChar = ev.getKeyChar();
        long time = ev.getWhen();
        int startIndex = list.getSelectedIndex();
        // A key within 1000 ms of the last one extends the prefix, unless the prefix is a single
        // character and the same key repeats. Otherwise the prefix restarts and the search begins
        // one past the selection. For example, typing "a" twice quickly keeps the prefix "a" and
        // moves to the next "a" entry, while "a" then "b" searches for "ab" from the current
        // entry.
        if (time - lastKeyTime < 1000 && (typedPrefix.length() != 1 ||
        // Ignore repetition of the same letter.
                keyChar != typedPrefix.charAt(0))) {
            typedPrefix += keyChar;
        } else {
            startIndex++;
            typedPrefix = "" + keyChar;
        }
        lastKeyTime = time;
        // With no selection or a start past the end, the search starts at 0 and does not wrap.
        if (startIndex < 0 || startIndex >= model.getSize()) {
            startingFromSelection = false;
            startIndex = 0;
        }
        int position = list.getNextMatch(typedPrefix, startIndex,
                Position.Bias.Forward);
        if (position >= 0) {
            list.setSelectedIndex(position);
            list.ensureIndexIsVisible(position);
        } else if (startingFromSelection) {
            // Wrap around if needed
            position = list.getNextMatch(typedPrefix, 0, Position.Bias.Forward);
            if (position >= 0) {
                list.setSelectedIndex(position);
                list.ensureIndexIsVisible(position);
            }
        }
        listView.typeahead = false;
    }

    public void keyTyped(KeyEvent ev) {
        typeAhead(ev);
    }
}

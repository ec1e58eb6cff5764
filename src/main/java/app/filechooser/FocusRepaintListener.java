package app.filechooser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Notify the file list about focus gains and losses in order to repaint to
 * Aqua selection color.
 */

 class FocusRepaintListener implements FocusListener {
    final FileListView listView;

    FocusRepaintListener(FileListView listView) {
        this.listView = listView;
    }

    /**
     * The renderer styles cells by list focus, so both gaining and losing focus repaint the whole
     * list.
     */
    public void focusGained(FocusEvent ev) {
        listView.list.repaint();
    }

    public void focusLost(FocusEvent ev) {
        listView.list.repaint();
    }
};

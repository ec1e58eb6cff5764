/*
 * Renders each list entry through one reused IconTextPanel that wraps this label. The default list
 * styling is applied first. FileItem values then set the icon and text, and hidden files get a
 * translucent icon.
 */
package app.filechooser;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A cell renderer to display files in the list view.
 */

 class FileCellRenderer extends DefaultListCellRenderer {
    private IconTextPanel cellPanel = new IconTextPanel();
    final FileListView listView;

    public FileCellRenderer(FileListView listView) {
        this.listView = listView;
    }

    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);
        if (value instanceof FileItem) {
            FileItem item = (FileItem) value;
            File directory = item.getFile();
            setIcon(item.getIcon());
            setText(item.getType());
            cellPanel.setIconTranslucent(directory.isHidden());
        }
        // Styling reads whether the list itself has focus, not the cell's focus flag, so the
        // selection look follows list focus.
        FileChooserUtils.styleListRenderer(this, isSelected, list.hasFocus());
        cellPanel.setComponent(this);
        return cellPanel;
    }
}

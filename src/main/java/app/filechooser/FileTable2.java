/*
 * Table that gives each favorites row a tooltip naming the folder and its abbreviated path.
 */
package app.filechooser;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class FileTable2 extends JTable {


    final FavoritesPanel owner;

    FileTable2(FavoritesPanel owner, TableModel model) {
        super(model);
        this.owner = owner;
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        if (row >= 0) {
            Object value = owner.model.getValueAt(row,0);
            if (value instanceof FileEntry) {
                FileEntry entry = (FileEntry)value;
                String displayName = entry.getDisplayName();
                String path = owner.abbreviatePath(entry.getFile().toString());
                String tip;
                // Example: display name Docs with path /home/u/Docs gives "Docs (/home/u/Docs)".
                // An empty name, or one equal to the abbreviated path, gives just the path. Rows
                // that are not entries, and points outside any row, use the default tooltip.
                if (displayName != null && displayName.length() > 0 && !displayName.equals(path)) {
                    tip = displayName + " (" + path + ")";
                } else {
                    tip = path;
                }
                return tip;
            }
            return super.getToolTipText(e);
        }
        return super.getToolTipText(e);
    }
}

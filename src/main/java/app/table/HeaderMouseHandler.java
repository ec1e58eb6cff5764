package app.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

/**
 * Shows the header button of a {@link GroupedTable} pressed while the mouse
 * is down on it, and sorts the table by that column on a click.
 */
public class HeaderMouseHandler extends MouseAdapter {

    private HeaderTableModel model;
    private final GroupedHeaderRenderer renderer;

    public HeaderMouseHandler(HeaderTableModel model, GroupedHeaderRenderer renderer) {
        this.model = model;
        this.renderer = renderer;
    }

    public void setModel(HeaderTableModel model) {
        this.model = model;
    }

    private int modelColumnAt(MouseEvent e) {
        JTableHeader header = (JTableHeader) e.getSource();
        int column = header.columnAtPoint(e.getPoint());
        return column < 0 ? -1 : header.getTable().convertColumnIndexToModel(column);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            renderer.setPressedColumn(modelColumnAt(e));
            ((JTableHeader) e.getSource()).repaint();
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        renderer.setPressedColumn(-1);
        ((JTableHeader) e.getSource()).repaint();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int column = modelColumnAt(e);
        if (SwingUtilities.isLeftMouseButton(e) && column >= 0) {
            model.sortByColumn(column);
            ((JTableHeader) e.getSource()).repaint();
        }
    }

}

package app.table;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * The default renderer of a {@link ColumnGroup}: its name centred, drawn like a column header.
 */
public class ColumnGroupRenderer extends JLabel implements TableCellRenderer {

    protected final ColumnGroup group;

    public ColumnGroupRenderer(ColumnGroup group) {
        this.group = group;
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        JTableHeader header = table == null ? null : table.getTableHeader();
        if (header != null) {
            setForeground(header.getForeground());
            setBackground(header.getBackground());
            setFont(header.getFont());
        }
        setText(value == null ? "" : value.toString());
        return this;
    }

}

package p.gridpicker;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.SoftBevelBorder;

public class GridInputPanel extends JComponent {
    GridField rowField;
    GridField columnField;
    final GridMenu menu;

    public GridInputPanel(GridMenu parent) {
        super();
        menu = parent;
        setLayout(new FlowLayout());
        setBorder(new SoftBevelBorder(1));
        add(new JLabel("Row:"));
        rowField = new GridField(parent);
        rowField.setColumns(3);
        rowField.setHorizontalAlignment(JTextField.RIGHT);
        rowField.addKeyListener(new RowFieldEnterHandler(this, parent));
        add(rowField);
        add(new JLabel("Column:"));
        columnField = new GridField(parent);
        columnField.setColumns(3);
        columnField.setHorizontalAlignment(JTextField.RIGHT);
        columnField.addKeyListener(new ColumnFieldEnterHandler(this, parent));
        add(columnField);
    }

    public void setValues(int row, int column) {
        columnField.setText(column + "");
        rowField.setText(row + "");
    }

    public Dimension getPreferredSize() {
        Dimension temp = super.getPreferredSize();
        if (menu.gridPanel == null) {
            return temp;
        }
        int deltaX = menu.selectedRow * menu.cellSize.width;
        if (temp.width > deltaX) {
            temp.width = (temp.width / menu.cellSize.width + 1) * menu.cellSize.width;
        }
        return temp;
    }
}

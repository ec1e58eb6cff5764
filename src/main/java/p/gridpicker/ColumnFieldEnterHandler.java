package p.gridpicker;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ColumnFieldEnterHandler extends KeyAdapter {
    final GridMenu menu;
    final GridInputPanel inputPanel;

    ColumnFieldEnterHandler(GridInputPanel panel, GridMenu grid) {
        super();
        inputPanel = panel;
        menu = grid;
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                inputPanel.menu.selectCell(new Integer(inputPanel.rowField.getText().trim()).intValue(),
                        new Integer(inputPanel.columnField.getText().trim()).intValue());
            } catch (NumberFormatException ex) {
            }
        }
    }
}

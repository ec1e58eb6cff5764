package p.gridpicker;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.menu.ExtendedPopupMenu;

class GridMenuOpener implements ActionListener {
    final GridMenu menu;

    GridMenuOpener(GridMenu instance) {
        menu = instance;
    }

    public void actionPerformed(ActionEvent e) {
        menu.gridPanel.highlightCells(menu.selectedColumn, menu.selectedRow);
        menu.inputPanel.setValues(menu.selectedColumn, menu.selectedRow);
        menu.popup = new ExtendedPopupMenu();
        menu.popup.add(menu.gridPanel);
        menu.popup.add(menu.inputPanel);
        menu.popup.show((Component) e.getSource(), 0, ((Component) e.getSource()).getHeight());
    }
}

/*
 * Button handler that appends one editor row to its owning list and then tells the list's row
 * listeners.
 */
package ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddRowListener implements ActionListener {
    final EditableList owner;
    
    AddRowListener(EditableList owner) {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        owner.addRow();
        owner.notifyListeners();
    }
    
}

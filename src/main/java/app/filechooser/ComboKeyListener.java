/*
 * Pressing Enter in the drive combo box commits its current entry, so the owning chooser moves to
 * that folder.
 */
package app.filechooser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ComboKeyListener extends KeyAdapter {

    final DriveComboBox combo;

    ComboKeyListener(DriveComboBox combo)
    {
	this.combo = combo;
    }

    public void keyPressed(KeyEvent e)
    {
	int keyCode = e.getKeyCode();
	if (keyCode == KeyEvent.VK_ENTER) {
	    combo.onSelectionChanged();
	}
    }
}

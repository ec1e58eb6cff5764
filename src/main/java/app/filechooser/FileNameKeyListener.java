/*
 * On each typed key, enables the approve button only when the file-name combo's editor holds a
 * non-null item whose text is not empty; a null item disables the button.
 */
package app.filechooser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FileNameKeyListener extends KeyAdapter {
	FileNameKeyListener(FileChooser owner) {
		this.owner = owner;
	}

	@Override
	public void keyTyped(KeyEvent e) {
		Object item = owner.fileNameCombo.getEditor().getItem();
		if (item != null) {
			owner.approveButton.setEnabled(item.toString().length() > 0);
		} else {
			owner.approveButton.setEnabled(false);
		}
	}
	final FileChooser owner;
}

/*
 * Switches the chooser's file list to view type 1; ListViewActionListener uses view type 0 for the
 * other view.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailsViewActionListener implements ActionListener {
	DetailsViewActionListener(FileChooser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.fileList.setViewType(1);
	}
	final FileChooser owner;
}

/*
 * Switches the chooser's file list to view type 0, the counterpart of the view type 1 used by
 * DetailsViewActionListener.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListViewActionListener implements ActionListener {
	ListViewActionListener(FileChooser owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.fileList.setViewType(0);
	}
	final FileChooser owner;
}

/*
 * Handles the directory browse button by opening a folder chooser at the current destination path
 * and storing the chosen folder; on cancel the path stays as it was.
 */
package app.update.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseDirectoryListener implements ActionListener {
	final UpdateSynchronizerPage owner;
	
	BrowseDirectoryListener(UpdateSynchronizerPage owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) {
		String selectedFile = owner.chooseDirectory(owner.directoryChooser.getPath());
		if (selectedFile != null) {
			owner.directoryChooser.setPath(selectedFile);
		}
	}
}

/*
 * Calls createFolder on the DirectoryChooser given at construction for each action event,
 * targeting DirectoryChooser rather than FileChooser.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewFolderButtonListener implements ActionListener {
	final DirectoryChooser panel;
	
	NewFolderButtonListener(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		panel.createFolder();
	}
	
}

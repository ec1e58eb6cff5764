/*
 * Turns every action event into a call to createFolder on the FileChooser given at construction,
 * ignoring the event itself.
 */
package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateFolderActionListener implements ActionListener {
	final FileChooser panel;
	CreateFolderActionListener(FileChooser panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.createFolder();
	}
}

package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Changes to the parent directory when an action is performed.
 * @see FileChooser#changeToParentDirectory()
 */
class ParentDirListener implements ActionListener {
	final FileChooser panel;
	ParentDirListener(FileChooser panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The event is ignored; all the work is done by the panel.
		panel.changeToParentDirectory();
	}
}

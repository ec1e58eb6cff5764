package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParentDirActionListener implements ActionListener {
	final FileChooser panel;
	ParentDirActionListener(FileChooser panel) {
		this.panel = panel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		panel.createFolder();
	}
}

package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadTreeActionListener implements ActionListener {
	final DirectoryChooser panel;
	
	ReloadTreeActionListener(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		panel.createFolder();
	}
	
}

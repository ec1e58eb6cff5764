package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
	final DirectoryChooser panel;
	
	SecondActionListener(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		panel.onApprove();
	}
	
}

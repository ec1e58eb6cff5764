package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApproveActionListener implements ActionListener {
	final DirectoryChooser panel;
	
	ApproveActionListener(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		panel.onApprove();
	}
	
}

package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApproveButtonListener implements ActionListener {
	final DirectoryChooser panel;
	
	ApproveButtonListener(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent e) {
		panel.onApprove();
	}
	
}

package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ParentDirListener implements ActionListener {
	final FileChooser panel;
	ParentDirListener(final FileChooser panel) {
		this.panel = panel;	
	}
	@Override
	public void actionPerformed(ActionEvent e){ 
		panel.createFolder(); 
	}
}

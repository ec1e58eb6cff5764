package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeListener implements ActionListener {
	final FileChooser panel;
	HomeListener(final FileChooser panel) {
		this.panel = panel;	
	}
	@Override
	public void actionPerformed(ActionEvent e){
		panel.goBack();
	}
}

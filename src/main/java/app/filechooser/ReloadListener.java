package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {
	final FileChooser panel;
	
	ReloadListener(final FileChooser panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.goForward();
	}
}

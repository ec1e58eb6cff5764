package app.filechooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardListener implements ActionListener {
	final FileChooser panel;
	
	ForwardListener(final FileChooser panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.goForward();
	}
}

package app.filechooser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class FocusSelectAllListener implements FocusListener {
	final DirectoryChooser panel;
	
	FocusSelectAllListener(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void focusLost(FocusEvent e) {
	}
	
	public void focusGained(FocusEvent e) {
		panel.pathField.selectAll();
	}
	
}

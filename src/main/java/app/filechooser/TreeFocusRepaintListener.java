package app.filechooser;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class TreeFocusRepaintListener implements FocusListener {
	final FileTree owner;
	
	TreeFocusRepaintListener(FileTree owner) {
		this.owner = owner;
	}
	
	public void focusLost(FocusEvent e) {
		owner.repaint();
	}
	
	public void focusGained(FocusEvent e) {
		owner.repaint();
	}
	
}

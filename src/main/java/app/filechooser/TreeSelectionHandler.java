package app.filechooser;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler implements TreeSelectionListener {
	final DirectoryChooser panel;
	
	TreeSelectionHandler(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void valueChanged(TreeSelectionEvent e) {
		panel.onSelectionChanged();
	}
	
}

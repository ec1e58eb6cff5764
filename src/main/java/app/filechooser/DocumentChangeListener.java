package app.filechooser;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class DocumentChangeListener implements DocumentListener {
	final DirectoryChooser panel;
	
	DocumentChangeListener(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void removeUpdate(DocumentEvent e) {
		onDocumentChanged();
	}
	
	public void insertUpdate(DocumentEvent e) {
		onDocumentChanged();
	}
	
	public void changedUpdate(DocumentEvent e) {
		onDocumentChanged();
	}
	
	private void onDocumentChanged() {
		panel.updateOkButton();
	}
	
}

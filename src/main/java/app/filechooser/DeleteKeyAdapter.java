package app.filechooser;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DeleteKeyAdapter extends KeyAdapter {
	final FileTree owner;
	
	DeleteKeyAdapter(FileTree owner) {
		this.owner = owner;
	}
	
	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_DELETE:
			owner.deleteSelected();
			break;
		default:
			break;
		}
	}
}

package app.filechooser;

class RefreshRunnable implements Runnable {
	final DirectoryChooser panel;
	
	RefreshRunnable(DirectoryChooser panel) {
		this.panel = panel;
	}
	
	public void run() {
		panel.applySelectionToList();
	}
	
}

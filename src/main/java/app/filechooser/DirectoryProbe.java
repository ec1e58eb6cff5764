package app.filechooser;

import sun.awt.shell.ShellFolder;

/**
 * Class for testing if the 'isDirectory' method completes in time. 
 **/
class DirectoryProbe implements Runnable {
	private final ShellFolder shellFolder;
	/**
	 * Set only after isDirectory has returned; another thread reads it after a timed join.
	 */
	private boolean completed = false;
	
	public DirectoryProbe(final ShellFolder shellFolder) {
		this.shellFolder = shellFolder;
	}
	
	@Override
	public void run() {
		// The result is discarded; only whether the call returns matters.
		this.shellFolder.isDirectory();
		this.completed = true;
	}
	
	public boolean isCompleted() {
		return completed;
	}
}

/*
 * On any property change, recomputes which of the chooser's up, back, forward and new-folder
 * buttons are enabled, based on the current directory and the back and forward histories.
 */
package app.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * Updates the state (disabled/enabled) of buttons. 
 */
class ButtonStateListener implements PropertyChangeListener {
	final FileChooser panel;
	ButtonStateListener(final FileChooser panel) {
		this.panel = panel;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final File currentDir  = panel.getCurrentDirectory();
		final File parentDir = panel.getParentDirectory2(currentDir);
		// A null parent from getParentDirectory2 marks the current directory as a root, which
		// disables the up button.
		final boolean isRoot = parentDir == null;
		panel.upButton.setEnabled(!isRoot);
		panel.backButton.setEnabled(panel.backHistory.size() > 0);
		// The forward button may be absent, so it is updated only when present.
		if(panel.forwardButton != null) {
			panel.forwardButton.setEnabled(panel.forwardHistory.size() > 0);
		}
		panel.newFolderButton.setEnabled(panel.getFileSystemView().isFileSystem(currentDir));		
	}
}

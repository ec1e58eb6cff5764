/*
 * On any property change, enables or disables the three buttons passed in at construction, plus
 * the chooser's forward button, using the same checks ButtonStateListener applies to its up, back
 * and new-folder buttons.
 */
package app.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JButton;

/**
 * Updates the state (enabled/disabled) of tool bar buttons when a 
 * property of the panel changes.
 */
class ButtonStateUpdater  implements PropertyChangeListener {
	final FileChooser panel;
    final JButton acceptButton;
    final JButton removeButton;
    final JButton fileSystemButton; 
	
	ButtonStateUpdater(FileChooser panel, JButton acceptButton, JButton removeButton, JButton fileSystemButton) {
		this.panel = panel;
		this.acceptButton = acceptButton;
		this.removeButton = removeButton;
		this.fileSystemButton = fileSystemButton;
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		final File currentDir = panel.getCurrentDirectory();
		final File parentDir = panel.getParentDirectory2(currentDir);
		final boolean isRoot = parentDir == null;
	    // The accept button is enabled only when getParentDirectory2 returns a parent for the
	    // current directory.
	    acceptButton.setEnabled(!isRoot);                    	    
    	// The remove button follows the back history: it is enabled when that history holds at
    	// least one entry.
    	removeButton.setEnabled(panel.backHistory.size() > 0);
    	// The forward button may be absent, so it is updated only when present.
    	if(panel.forwardButton != null) {
    		panel.forwardButton.setEnabled(panel.forwardHistory.size() > 0);
    	}
        // Enabled only when the file system view reports the current directory as a real file
        // system location.
        fileSystemButton.setEnabled(panel.getFileSystemView().isFileSystem(currentDir));                    	
	}
}

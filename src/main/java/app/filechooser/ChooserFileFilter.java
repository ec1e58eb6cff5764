package app.filechooser;

import java.io.File;
import java.io.FileFilter;

/**
 * Input file filter for file chooser dialogs.
 */
class ChooserFileFilter implements FileFilter {
	final FileChooser panel;
	
	ChooserFileFilter(final FileChooser panel) {
		this.panel = panel;
	}
	
	/**
	 * Tests if the specified file should be included in a file list. 
	 */		
	@Override
	public boolean accept(File f) {
		// Entries that do not exist are always listed, whatever the selection mode.
		if(!f.exists()) {return true;}
		if(panel.canSelectDirectories() && f.isDirectory()) {
			return true;
		} 
		else if(panel.canSelectFiles() && !panel.getFileSystemView().isDrive(f)) {
			if(f.isFile()) {
				return true;
			}
		}			
		return false;
	}
}

/*
 * Accepts every directory and, by default, every file. When showUrlFiles is turned off, it rejects
 * files whose names end in ".url" in any letter case. Its description is the translated "All
 * Files".
 */
package app.filechooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.TranslationManager;

class UrlHidingFileFilter extends FileFilter {

	private boolean showUrlFiles;

	private final FileChooser host;

	public UrlHidingFileFilter(FileChooser host) {
		this.host = host;
		showUrlFiles = true;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) {
			return true;
		}

		if (!showUrlFiles) {
			if (file.getName().toLowerCase().endsWith(".url")) {
				return false;
			}
		}
		return true;
	}

	@Override
	public String getDescription() {
		return TranslationManager.getInstance().translate("All Files");
	}

	public void setShowUrlFiles(boolean showUrlFiles) {
		this.showUrlFiles = showUrlFiles;
	}

	public boolean isShowUrlFiles() {
		return showUrlFiles;
	}

}

/*
 * Folder listener that puts the new path in the static launcher frame's title, or restores the
 * plain title on null.
 */
package app.launcher;

import java.io.File;

final class TitleUpdater implements FolderChangeListener {

	@Override
	public void folderChanged(File newFile) {
		if (newFile != null ) {
			LauncherWindow.frame.setTitle("Product Launcher: " + newFile.getAbsolutePath());
		} else {
			LauncherWindow.frame.setTitle("Product Launcher");
		}
	}

}

/*
 * FileSource view of the chooser: getFile returns the selected entry when it is a directory and
 * otherwise the current directory, and setFile changes the chooser's current directory.
 */
package app.filechooser;

import java.io.File;

class ChooserModelAdapter implements FileSource {
	ChooserModelAdapter(FileChooser owner) {
		this.owner = owner;
	}

	public File getFile() {
		File selected = owner.fileList.getSelectedFile();
		if (selected != null && selected.isDirectory()) {
			return selected;
		} else {
			return owner.getCurrentDirectory();
		}
	}

	public void setFile(File file) {
		owner.setCurrentDirectory(file);
	}
	final FileChooser owner;
}

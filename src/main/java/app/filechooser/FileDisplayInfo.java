/*
 * Holds the display name and icon the tree renderer's cache stores for one file, plus a reference
 * back to that renderer.
 */
package app.filechooser;

import javax.swing.Icon;

class FileDisplayInfo {

	private String displayName;
	private Icon icon;

	final FileTreeCellRenderer renderer;

	FileDisplayInfo(FileTreeCellRenderer rd) {
		renderer = rd;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

}

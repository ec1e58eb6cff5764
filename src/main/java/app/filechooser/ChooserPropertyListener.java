/*
 * Keeps the chooser's parts in step with its bound properties. A directory change updates the file
 * list, the look-in combo, the back and forward history and the tree. A selected-file or
 * selected-files change, whichever matches the current multi-selection mode, updates the tree
 * selection.
 */
package app.filechooser;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;

class ChooserPropertyListener implements PropertyChangeListener {
	ChooserPropertyListener(FileChooser owner) {
		this.owner = owner;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(name)) {
			// Update file list and look-in combo
			owner.fileList.setDirectory(owner.currentDirectory);
			owner.lookInCombo.setSelectedFile(owner.currentDirectory);
			// Update back history
			if (!owner.navigating) {
				Object prev = evt.getOldValue();
				if (prev != null) {
					owner.backHistory.add((File) prev);
					// Clear forward as soon as we navigate
					owner.forwardHistory.clear();
				}
			}
			if (owner.treePanel != null) {
				// The tree gets both selectFile and a one-element selectFiles call; a null current
				// directory clears the tree's file selection by passing a null array.
				owner.treePanel.selectFile(owner.currentDirectory);
				if (owner.currentDirectory != null) {
					owner.treePanel.selectFiles(
							new File[] { owner.currentDirectory }, false);
				} else {
					owner.treePanel.selectFiles((File[]) null, false);
				}
			}
		} else if (!owner.isMultiSelectionEnabled()
				&& JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(name)) {
			// Single-selection mode reacts only to SELECTED_FILE_CHANGED and multi-selection mode
			// only to SELECTED_FILES_CHANGED; a null or empty selection falls back to selecting
			// the current directory.
			if (owner.treePanel != null) {
				File selectedFile = owner.getSelectedFile();
				if (selectedFile != null) {
					owner.treePanel.selectFiles(new File[] { selectedFile },
							false);
				} else {
					// If null, go back to current directory
					owner.treePanel.selectFiles(new File[] { owner
							.getCurrentDirectory() }, false);
				}
			}
		} else if (owner.isMultiSelectionEnabled()
				&& JFileChooser.SELECTED_FILES_CHANGED_PROPERTY.equals(name)) {
			if (owner.treePanel != null) {
				File[] files = owner.getSelectedFiles();
				if (files != null && files.length > 0) {
					owner.treePanel.selectFiles(files, false);
				} else {
					// If null, go back to current directory
					owner.treePanel.selectFiles(new File[] { owner
							.getCurrentDirectory() }, false);
				}
			}
		}
	}
	final FileChooser owner;
}

/*
 * Focus traversal that cycles through the chooser's focusOrder array, wrapping at both ends; it
 * starts at the file-name combo and ends at the file list. A component nested inside an entry of
 * focusOrder counts as that entry, so tabbing from a child moves to that entry's neighbour.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;

class ChooserFocusTraversalPolicy extends FocusTraversalPolicy {
	ChooserFocusTraversalPolicy(FileChooser self) {
		this.owner = self;
	}

	@Override
	public Component getLastComponent(java.awt.Container container) {
		return owner.fileList;
	}

	@Override
	public Component getFirstComponent(java.awt.Container container) {
		return owner.fileNameCombo;
	}

	@Override
	public Component getDefaultComponent(java.awt.Container container) {
		return owner.fileNameCombo;
	}

	@Override
	public Component getComponentBefore(java.awt.Container container,
			Component component) {
		int i = indexOfComponent(component);
		if (i != -1) {
			if (i == 0) {
				// Moving backward from index 0 wraps to the last entry.
				i = owner.focusOrder.length - 1;
			} else {
				i--;
			}
			return owner.focusOrder[i];
		} else {
			return null;
		}
	}

	@Override
	public Component getComponentAfter(java.awt.Container container,
			Component component) {
		// A component named FavoriteFolderEditor sends forward focus to the tree panel's editor
		// component and skips the focusOrder lookup.
		if ("FavoriteFolderEditor".equals(component.getName())) {
			return owner.treePanel.getEditorComponent();
		}
		int i = indexOfComponent(component);
		if (i != -1) {
			// The modulo wraps forward: with 4 entries, index 3 goes to index 0.
			return owner.focusOrder[(i + 1) % owner.focusOrder.length];
		} else {
			return null;
		}
	}

	/**
	 * Returns the first index whose entry is c itself or an ancestor of c, or -1, which makes both
	 * neighbour lookups return null.
	 */
	private int indexOfComponent(Component c) {
		for (int i = 0; i < owner.focusOrder.length; i++) {
			if (owner.focusOrder[i] == c) {
				return i;
			}
			// Also consider the traversable components if owner.focusOrder[i]
			// is a container
			if (FileChooserUtils.isAncestor(owner.focusOrder[i], c)) {
				return i;
			}
		}
		return -1;
	}
	final FileChooser owner;
}

package app.filechooser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

class TreeMouseAdapter extends MouseAdapter {
	final FileTree owner;
	
	TreeMouseAdapter(FileTree owner) {
		this.owner = owner;
	}
	
	public void mouseReleased(MouseEvent e) {
		owner.showPopupMenu(e);
	}
	
	public void mousePressed(MouseEvent e) {
		if (owner.isEditing()) {
			owner.stopEditing();
			return;
		}
		TreePath closestPath = null;

		if (!e.isControlDown() && !e.isShiftDown()
				&& (!owner.isSingleSelection() || !owner.hasMultipleSelection())) {
			closestPath = owner.getClosestPathForLocation(e.getX(), e
					.getY());

			if (closestPath != null) {
				boolean isSelected = false;
				TreePath[] selPaths = owner.getSelectionPaths();
				if (selPaths != null) {
					for (int i = selPaths.length - 1; i >= 0; i--) {
						if (closestPath.equals(selPaths[i])) {
							isSelected = true;
							break;
						}
					}
				}

				if (!isSelected) {
					owner.setSelectionPath(closestPath);
				}
			}
		}

		if (SwingUtilities.isRightMouseButton(e)) {
			owner.showPopupMenu(e);
		} else if (SwingUtilities.isLeftMouseButton(e)) {
			if (closestPath != null) {
				if (closestPath != null) {
					if (owner.getPathBounds(closestPath).getX() < e.getX()) {
						TreePath parent = closestPath.getParentPath();
						Object childPath = owner.expandedPaths.get(parent);
						if (childPath instanceof TreePath
								&& !closestPath.equals(childPath)) {
							owner.collapsePath((TreePath) childPath);
						}
						owner.expandPath(closestPath);
						owner.scrollPathToVisible(closestPath);
						owner.expandedPaths.put(parent, closestPath);
					}
				}
			}
		}

	}
}

package app.filechooser;

import java.io.File;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

class TreeModelChangeListener implements TreeModelListener {
	final FileTree owner;
	
	TreeModelChangeListener(FileTree owner) {
		this.owner = owner;
	}
	
	public void treeStructureChanged(TreeModelEvent e) {
	}
	
	public void treeNodesRemoved(TreeModelEvent e) {
	}
	
	public void treeNodesInserted(TreeModelEvent e) {
	}
	
	public void treeNodesChanged(TreeModelEvent e) {
		TreePath parentPath = e.getTreePath();
		Object parentObject = parentPath.getLastPathComponent();
		if (!(parentObject instanceof FileTreeNode)) {
			return;
		}
		FileTreeNode pathTreeNode = (FileTreeNode) parentObject;
		int[] children = e.getChildIndices();

		// only a single changed child is handled
		if (children == null || children.length != 1) {
			return;
		}
		FileTreeNode theNode = (FileTreeNode) pathTreeNode.getChildAt(children[0]);
		Object userObject = theNode.getUserObject();
		if (userObject instanceof File) {
			FileTreeNode ftn = pathTreeNode;
			ftn.reloadChildren(true);
			FileTreeNode newFile = owner.model.findChild(ftn, userObject);
			if (newFile == null) {
				// no matching node after reload, nothing to select
			} else {
				// select the reloaded node
				TreePath fileNode = parentPath.pathByAddingChild(newFile);
				owner.setSelectionPath(fileNode);
			}
			owner.updateUI();
		}
	}
	
}

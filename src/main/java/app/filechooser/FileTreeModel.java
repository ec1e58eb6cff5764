/*
 * Tree model for the chooser's folder tree: the root is a HiddenFilterList over a FileGroup of
 * top-level files, and child nodes are FileTreeNodes sharing one directory filter. Editing a
 * node's label renames the file on disk and shows an error dialog on failure. Lookups by file
 * search either a parent node's children or a directory listing.
 */
package app.filechooser;

import java.awt.Component;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.util.SystemUtil;

class FileTreeModel extends DefaultTreeModel {

	private static final FileSystemView fileSystemView = FileSystemView.getFileSystemView();

	private final JTree tree;

	/**
	 * One VisibleFileFilter instance passed to the root and to every node newNode creates.
	 */
	private static FileFilter fileFilter = new VisibleFileFilter();

	public FileTreeModel(JTree tree)
	{
		// The root is built inside the super call, before tree is assigned, so only static helpers
		// can prepare it.
		super(createRootNode(new FileGroup("Root", loadRootFiles())));
		this.tree = tree;
	}

	private static File[] loadRootFiles()
	{
		// On Windows the view's roots are replaced by their children, so the tree starts one level
		// below them; a root whose listing fails adds nothing.
		if (SystemUtil.isWindows()) {
			File[] roots = FileSystemView.getFileSystemView().getRoots();
			if (roots == null) {
				// A null root array is passed on as null to the FileGroup.
				return null;
			}
			Collection<File> myRoots = new ArrayList<>();

			for (File root : roots) {
				File[] kids = root.listFiles();
				if (kids != null) {
					for (File file : kids) {
						myRoots.add(file);
					}
				}
			}

			roots = myRoots.toArray(new File[myRoots.size()]);

			return roots;
		}
		else {
			return FileSystemView.getFileSystemView().getRoots();
		}
	}


	static FileTreeNode newNode(Object parent)
	{
		return new FileTreeNode(parent, fileFilter);
	}

	private static TreeNode createRootNode(FileGroup group)
	{
		return new HiddenFilterList(group, fileFilter);
	}

	private void loadChildren(Object node, boolean onlyLoadSubfolders)
	{
		if (node instanceof FileTreeNode) {
			((FileTreeNode) node).loadChildrenIfNeeded(onlyLoadSubfolders, fileFilter);
		}
	}

	@Override
	public Object getChild(Object node, int channel)
	{
		return super.getChild(node, channel);
	}

	@Override
	public int getChildCount(Object node)
	{
		return super.getChildCount(node);
	}

	@Override
	public boolean isLeaf(Object node)
	{
		return super.isLeaf(node);
	}

	/**
	 * Called when the file X is renamed to Y
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue)
	{
		DefaultMutableTreeNode aNode = (DefaultMutableTreeNode) path.getLastPathComponent();
		Object lastPathElement = aNode.getUserObject();
		if (!(lastPathElement instanceof File)) {
			return;
		}
		File old = (File) lastPathElement;

		// only rename if name actually changed
		String oldName = old.getName();
		// Concatenation turns any edited value into a string, null giving "null"; an unchanged
		// name returns without touching the disk.
		String newName = "" + newValue;
		if (newName.equals(oldName)) {
			return;
		}

		// A null result means the rename failed, and the node keeps its old File.
		File renamed = FileChooserUtils.renameFile(old, newName);
		if (renamed == null) {
			// couldn't rename file, show an error
			String name = FileSystemView.getFileSystemView().getSystemDisplayName(old);
			// The error dialog is parented to the window that contains the tree.
			Component frame = SwingUtilities.getRoot(tree);
			FileDialogs.showRenameError(frame, name);
			return;
		}
		else {
			// Stores the renamed File as the node's user object and fires a node-changed event.
			super.valueForPathChanged(path, renamed);
		}
	}

	@Override
	public int getIndexOfChild(Object parent, Object a)
	{
		return super.getIndexOfChild(parent, a);
	}

	int indexOfFile(File parent, File child)
	{
		// Position of child in parent's filtered listing; a child not found in it also yields 0.
		File[] fileList = parent.listFiles(fileFilter);
		for (int channel = 0; channel < fileList.length; channel++)
			if (child.equals(fileList[channel])) {
				return channel;
			}
		return 0;
	}

	/**
	 * Find the child node with the given file. Return null if not found.
	 */
	public FileTreeNode findChild(DefaultMutableTreeNode parent, Object o)
	{
		if (o == null) return null;
		int childCount = parent.getChildCount();
		// iterate from the back
		for (int channel = childCount - 1; channel >= 0; channel--) {
			FileTreeNode node = (FileTreeNode) parent.getChildAt(channel);
			Object userObject = node.getUserObject();
			if (o.equals(userObject)) return node;
		}
		return null;
	}
}

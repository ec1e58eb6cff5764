package app.filechooser;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import app.ui2.FileDisplayUtils;
import app.util.Log;
import app.util.SystemUtil;

/**
 * Tree node wrapping a File or a FileGroup.
 */
class FileTreeNode extends DefaultMutableTreeNode {
	// Shared FileSystemView
	private static final FileSystemView fileSystemView = FileSystemView
			.getFileSystemView();
	/* For states */
	public static final int FILES_ONLY = 0;
	/**
	 * State 1 makes loadChildrenIfNeeded return false without loading anything.
	 */
	public static final int DIRECTORIES_ONLY = 1;
	private FileFilter fileFilter;
	/**
	 * <code>true</code> if children have been loaded.
	 * 
	 * @see #loadChildrenIfNeeded(boolean, FileFilter)
	 */
	private boolean loaded = false;
	/**
	 * Set during a load. Nested getChildCount or getChildAt calls made inside updateChildren then
	 * return at once instead of reloading.
	 */
	private boolean loading;
	/**
	 * True when this node's parent lies outside the file system. Set only by createChild.
	 */
	private boolean nonFileSystem = false;
	/**
	 * False only for a File user object outside the file system. FileGroup nodes keep true.
	 */
	private boolean fileSystem = true;
	private int state = FILES_ONLY;

	/**
	 * Default constructor.
	 * 
	 * @param userObject
	 *            the user object
	 * @param fileFilter
	 *            the file filter for reload
	 */
	public FileTreeNode(Object userObject, FileFilter fileFilter) {
		super(userObject);
		this.fileFilter = fileFilter;

		// Cache whether this is a File and if it's a file system
		Object value = getUserObject();
		if (value instanceof File) {
			File file = (File) value;
			if (!fileSystemView.isFileSystem(file)) {
				fileSystem = false;
			}
		}
	}

	/**
	 * Loads sub-directories only if the children have not been loaded before.
	 * 
	 * @return true if new child nodes were created.
	 */
	public boolean loadChildren() {
		return loadChildrenIfNeeded(false, fileFilter);
	}

	/**
	 * Reloads this current children nodes.
	 * 
	 * @param sort
	 *            true to reload even if the children have been loaded.
	 * @return true if new child nodes were created.
	 */
	public boolean reloadChildren(boolean sort) {
		return loadChildrenIfNeeded(sort, fileFilter);
	}

	/**
	 * Loads sub-directories only if the children have not been loaded before.
	 * 
	 * If <code>sort</code> is true, even if the children have already been
	 * loaded, they will be reloaded and re-sorted.
	 * 
	 * @param sort
	 *            whether to reload even if the children have been loaded.
	 * @param filter
	 *            not used; the node's own filter applies
	 * @return true if new child nodes were created.
	 */
	public boolean loadChildrenIfNeeded(boolean sort, FileFilter filter) {
		if (loading)
			return false; // avoid re-entrant loading
		// Nodes in state 1 are not loaded
		if (state == 1) {
			return false;
		}
		boolean added = false;
		// Passing true for sort forces a reload even after the first load.
		if (!loaded || sort) {
			loading = true;
			File[] files = null;
			Object value = getUserObject();
			if (value instanceof File) {
				File file = (File) value;
				// On macOS, /net is never listed. files stays null, the existing children are
				// kept, and the node is still marked loaded.
				if (SystemUtil.isMacOsX() && file.getAbsolutePath().equals("/net")) {
					// /net is not scanned
				} else {
					files = FileChooserUtils.getVisibleFiles(fileSystemView,
							file, FileChooserUtils.isHiddenFilesHidden());
				}
			} else if (value instanceof FileGroup) {
				files = ((FileGroup) value).getFiles();
			}
			if (files != null) {
				// Sort first!
				Arrays.sort(files, new FileComparator(this));
				added = updateChildren(files);
			}
			loading = false;
			loaded = true;
		}
		return added;
	}

	/**
	 * When supplied a list of child files, updates the nodes. Accepted files
	 * in the list which aren't currently represented as nodes are added;
	 * nodes which represent files not in the list are removed.
	 * 
	 * @param files
	 *            the new file children list.
	 * @return whether any new child node has been created.
	 */
	private boolean updateChildren(File[] files) {
		if (files != null) {

			// Load all old children files into one table for quick lookup
			int childcount = getChildCount();
			// Old nodes are keyed by user object, so a file that is still present keeps its
			// existing node and loaded subtree.
			Map oldChildrenMap = new HashMap(childcount);
			for (Enumeration<?> children = children(); children
					.hasMoreElements();) {
				DefaultMutableTreeNode child = (DefaultMutableTreeNode) children
						.nextElement();
				oldChildrenMap.put(child.getUserObject(), child);
			}

			// Rebuilt from scratch. A node whose file is missing from files is dropped.
			removeAllChildren(); // Remove all previous children
			// And now add them!
			boolean changed = false;
			for (int i = 0, size = files.length; i < size; i++) {
				// Entries rejected by the node's filter, or whose display name starts with "::{",
				// get no node.
				if (!fileFilter.accept(files[i]))
					continue;

				if (FileDisplayUtils.getDisplayName(files[i]).startsWith(
						"::{")) { //$NON-NLS-1$
					// Skip entries whose display name starts with "::{"
					continue;
				}

				DefaultMutableTreeNode child = (DefaultMutableTreeNode) oldChildrenMap
						.get(files[i]);
				// changed reports only newly created nodes, never removals.
				if (child == null) {
					child = createChild(files[i]);
					changed = true;
				}
				add(child);
			}
			return changed;
		} else {
			return false;
		}
	}

	private FileTreeNode createChild(File file) {
		FileTreeNode child = new FileTreeNode(file, fileFilter);
		// Marks children of a non-file-system node so that isSpecialFile reports them as
		// expandable.
		child.nonFileSystem = !fileSystem;
		return child;
	}

	/**
	 * @return the parent's answer if the parent is a FileTreeNode; false
	 *         otherwise
	 */
	protected boolean hasUnresolvedAncestor() {
		// Recurses up to the topmost FileTreeNode. In this class that always ends in false, so
		// only a subclass override yields true.
		TreeNode parent = getParent();
		if (parent instanceof FileTreeNode)
			return ((FileTreeNode) parent).hasUnresolvedAncestor();
		else
			return false;
	}

	/**
	 * @return true if a File node has no real subdirectory
	 */
	@Override
	public boolean isLeaf() {
		// A node under an unresolved ancestor is never reported as a leaf.
		if (hasUnresolvedAncestor()) {
			return false;
		}
		Object value = getUserObject();
		if (value instanceof File) {
			File file = (File) value;
			long start = System.currentTimeMillis();
			// Special files are reported as expandable without listing their contents.
			if (isSpecialFile(file)) {
				return false;
			}
			try {
				if (SystemUtil.isMacOsX() && file.getAbsolutePath().equals("/net")) {
					// /net is treated as a leaf
					return true;
				}
				start = System.currentTimeMillis();
				// A leaf unless at least one visible child is a real directory. An empty or null
				// listing counts as a leaf.
				File[] children = FileChooserUtils.getVisibleFiles(
						fileSystemView, file, FileChooserUtils.isHiddenFilesHidden());
				
				if(children != null && children.length > 0) {		
					for (File file2 : children) {
						if(FileChooserUtils.isRealDirectory(file2)) {
							return false;
						}
					}
					return true;
				} else {
					return true;
				}
			} catch (Throwable t) {
				Log.logError(t);
				return true;
			}
		}
		// FileGroup and other non-File user objects are never leaves.
		return false;
	}

	@Override
	public TreeNode getChildAt(int childIndex) {
		// Children load lazily the first time the tree asks for them.
		loadChildren();
		return super.getChildAt(childIndex);
	}

	@Override
	public int getChildCount() {
		loadChildren();
		return super.getChildCount();
	}

	@Override
	public int getIndex(TreeNode aChild) {
		loadChildren();
		return super.getIndex(aChild);
	}

	private boolean isSpecialFile(File file) {
		// Children of non-file-system nodes are always treated as special
		if (nonFileSystem) {
			return true;
		}
		FileSystemView view = fileSystemView;
		if (view.isRoot(file)) {
			return true;
		} else if (view.isFileSystemRoot(file)) {
			return true;
		} else if (!view.isFileSystem(file)) {
			return true;
		} else {
			// Drives and computer nodes are assumed expandable
			return view.isDrive(file) || view.isFloppyDrive(file)
					|| view.isComputerNode(file);
		}
	}

	/** @return true if the path associated with this file is renamable */
	public boolean isRenamable() {
		Object userObject = getUserObject();
		if (userObject instanceof File) {
			File file = (File) getUserObject();
			return FileChooserUtils.isUserFolder(file, fileSystemView);
		}
		return false;
	}

	/** @return true if the path associated with this file is deletable */
	public boolean isDeletable() {
		Object userObject = getUserObject();
		if (userObject instanceof File) {
			File file = (File) getUserObject();
			return FileChooserUtils.isDeletableEmptyFolder(file, fileSystemView);
		}
		return false;
	}

	@Override
	public String toString() {
		Object value = getUserObject();
		if (value instanceof File) {
			File file = (File) getUserObject();
			return fileSystemView.getSystemDisplayName(file);
		} else if (value instanceof FileGroup) {
			return ((FileGroup) value).getLabel();
		} else {
			return super.toString();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public int getState() {
		return state;
	}

	public void setState(int state2) {
		this.state = state2;
	}

	public void resetState() {
		state = FILES_ONLY;
	}

	/**
	 * Adds a new child to this currently expanded tree node.
	 * 
	 * @param newFile the new file
	 * @return the file tree node added
	 */
	@SuppressWarnings("unchecked")
	public FileTreeNode addChild(File newFile) {
		// Neither fires a model event nor reloads. Callers must notify the tree model themselves.
		FileTreeNode child = createChild(newFile);
		add(child);
		return child;
	}

	/**
	 * Fires structure changes to model.
	 * 
	 * Important Note: Only call this method if this file node has already been
	 * expanded.
	 * 
	 * @param treeModel
	 *            the tree model to fire structure changes
	 */
	@SuppressWarnings("unchecked")
	public void fireChildrenChanged(FileTreeModel treeModel) {
		// Triggers the first load if needed, so the snapshot reflects the children before the
		// forced reload.
		int childcount = getChildCount();

		// Look for children removed, and added
		List removed = new ArrayList();
		List oldChildren = new ArrayList();
		for (int i = 0; i < childcount; i++) {
			oldChildren.add(getChildAt(i));
		}

		// Reloading reuses nodes for files that are still present, so identity comparison below
		// detects removals.
		reloadChildren(true);

		for (int i = 0; i < childcount; i++) {
			Object object = oldChildren.get(i);
			boolean stillExisted = false;
			for (int j = 0, size = getChildCount(); j < size; j++) {
				Object newChild = getChildAt(j);
				// DefaultMutableTreeNode uses identity equality. Reused nodes match here; newly
				// created ones never do.
				if (newChild.equals(object)) {
					stillExisted = true;
				}
			}
			if (!stillExisted) {
				// Old positions collected in ascending order, as nodesWereRemoved expects.
				removed.add(new Integer(i));
			}
		}
		// Now fire structure change
		int removedSize = removed.size();
		if (removedSize > 0) {
			int[] indices = new int[removedSize];
			Object[] removedObjects = new Object[removedSize];
			for (int i = 0; i < removedSize; i++) {
				indices[i] = ((Integer) removed.get(i)).intValue();
				removedObjects[i] = oldChildren.get(indices[i]);
			}
			treeModel.nodesWereRemoved(this, indices, removedObjects);
			// Reset for next operation
			removed.clear();
		}

		List added = new ArrayList();
		int currentChildCount = getChildCount();
		for (int i = 0; i < currentChildCount; i++) {
			// Example: old [a,b,c] and new [a,c,d] give removed index 1 (b) and inserted index 2
			// (d).
			if (!oldChildren.contains(getChildAt(i))) {
				added.add(new Integer(i));
			}
		}
		int addedSize = added.size();
		if (addedSize > 0) {
			int[] indices = new int[addedSize];
			for (int i = 0; i < addedSize; i++) {
				indices[i] = ((Integer) added.get(i)).intValue();
			}
			treeModel.nodesWereInserted(this, indices);
			// Reset for next operation
			added.clear();
		}
	}
}

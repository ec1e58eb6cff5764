package app.filechooser;

import java.awt.Cursor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import app.util.Log;
import app.util.SystemUtil;

/*
 * A component which allows for the traversal, editing and lightweight management
 * of file system trees.
 */
class FileTree extends JTree {
	
	private static final FileSystemView fileSystemView = FileSystemView.getFileSystemView();
	FileTreeModel model;
	boolean initialized;
	Hashtable expandedPaths;
	private boolean singleSelection;
	private DirectoryChooser owner;
	
	private FileTreeCellEditor cellEditor;

	public FileTree(boolean singleSelection, DirectoryChooser owner) {
		super();
		this.singleSelection = singleSelection;
		this.owner = owner;
		this.setModel(model = new FileTreeModel(this));
		this.setShowsRootHandles(false);
		this.setRootVisible(false);
		this.setCellRenderer(new FileTreeCellRenderer());
		this.setRowHeight(Math.max(FileChooserUtils.getDefaultIconHeight(FileSystemView
				.getFileSystemView()), getRowHeight()));
		this.setEditable(true);
		cellEditor = new FileTreeCellEditor(this, new FileTreeCellRenderer());
		this.setCellEditor(cellEditor);
		
		this.setSingleSelection(singleSelection);
		
		expandedPaths = new Hashtable();
		
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();
		
		if (root.getChildCount() == 1) {
			DefaultMutableTreeNode aChild = (DefaultMutableTreeNode) root.getChildAt(0);
			expandPath(new TreePath(aChild.getPath()));
		}
		
		installListeners();
		initialized = true;
		
		FileDragHandler dragHandler = new FileDragHandler();
		DragSource dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_LINK, dragHandler);
		dragSource.addDragSourceListener(dragHandler);
	}

	protected void setSingleSelection(boolean singleSelection) {
		this.singleSelection = singleSelection;
		if (singleSelection) {
			getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		} else {
			getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		}
	}

	final boolean isSingleSelection() {
		return singleSelection;
	}

	private void installListeners() {
		addFocusListener(new TreeFocusRepaintListener(this));
		addKeyListener(new DeleteKeyAdapter(this));
		getModel().addTreeModelListener(new TreeModelChangeListener(this));
		addMouseListener(new TreeMouseAdapter(this));
		addTreeWillExpandListener(new LazyLoadExpandListener(this));
	}

	public void toggleExpanded(TreePath treePath) {
		if (isExpanded(treePath)) {
			collapsePath(treePath);
		} else {
			expandPath(treePath);
		}
	}

	void showPopupMenu(MouseEvent e) {
		if (e.isPopupTrigger()) {
			new FileTreePopupMenu(this, owner.hasFileList()).show(this, e.getX(), e.getY());
		}
	}

	public File getSelectedFile() {
		TreePath tp = getSelectionPath();
		if (tp == null) {
			return null;
		}
		Object node = ((DefaultMutableTreeNode) tp.getLastPathComponent())
				.getUserObject();
		if (node instanceof File) {
			return (File) node;
		}
		return null;
	}

	public File[] getSelectedFiles() {
		TreePath[] tps = getSelectionPaths();
		if (tps == null) {
			return null;
		}
		int length = tps.length;
		if (length <= 0) {
			return null;
		}
		ArrayList files = new ArrayList(length);
		for (int i = 0; i < length; i++) {
			Object node = ((DefaultMutableTreeNode) tps[i].getLastPathComponent()).getUserObject();
			if (node instanceof File) {
				files.add(node);
			}
		}
		return (File[]) (File[]) files.toArray(new File[files.size()]);
	}

	/**
	 * Creates a new folder inside the currently selected directory
	 */
	public void createFolder() {
		TreePath selPath = getSelectionPath();
		if (selPath == null) {
			return;
		}
		FileTreeNode node = (FileTreeNode) selPath.getLastPathComponent();
		Object userObject = node.getUserObject();

		if (userObject instanceof File) {
			File file = (File) userObject;
			if (!file.isDirectory()) {
				return;
			}
			int numChildren = node.getChildCount();
			File newDirectory = FileChooserUtils.createFolder(file, fileSystemView);

			if (newDirectory == null) {
				FileDialogs.showInvalidLocation(SwingUtilities.getRoot(this));
				return;
			}
			int newDirectoryIndex = model.indexOfFile(file, newDirectory);
			FileTreeNode newDirectoryNode = FileTreeModel.newNode(newDirectory);
			boolean isRenamable = true;
			// If the index is past the last child, append the child
			if (numChildren < newDirectoryIndex) {
				newDirectoryIndex = numChildren;
				isRenamable = false;
			}
			model.insertNodeInto(newDirectoryNode, node, newDirectoryIndex);

			TreePath newDirectoryPath = selPath.pathByAddingChild(newDirectoryNode);
			if (isRenamable) {
				startEditingAtPath(newDirectoryPath);
			} else {
				setSelectionPath(newDirectoryPath);
			}
		}
	}

	protected void deleteSelected() {
		TreePath[] selPaths = getSelectionPaths();
		if (selPaths == null) {
			return;
		}

		int result = 0;
		int len = selPaths.length;
		boolean deleteOK = false;
		if (len == 1) {
			FileTreeNode node = (FileTreeNode) selPaths[0].getLastPathComponent();
			if (node.isDeletable()) {
				Object userObject = node.getUserObject();
				if (userObject instanceof File) {
					File file = (File) userObject;
					String directoryName = FileSystemView.getFileSystemView().getSystemDisplayName(
							file);
					result = FileDialogs.confirmDelete(SwingUtilities.getRoot(this), directoryName);
					if (result == JOptionPane.YES_OPTION) {
						deleteOK = true;
					}
				}
			}
		} else {
			result = FileDialogs.confirmDelete(SwingUtilities.getRoot(this), null);
			if (result == JOptionPane.YES_OPTION) {
				deleteOK = true;
			}
		}

		if (!deleteOK) {
			return;
		}
		for (int i = 0; i < len; i++) {
			FileTreeNode node = (FileTreeNode) selPaths[i].getLastPathComponent();
			if (node.isDeletable()) {
				Object userObject = node.getUserObject();
				if (userObject instanceof File) {
					File file = (File) userObject;
					if (file.delete()) {
						FileTreeNode newNode = (FileTreeNode) node.getParent();
						model.removeNodeFromParent(node);
						setSelectionPath(new TreePath(newNode.getPath()));
					} else {
						String directoryName = FileSystemView.getFileSystemView()
								.getSystemDisplayName(file);
						FileDialogs.showDeleteError(SwingUtilities.getRoot(this), directoryName);
					}
				}
			}
		}
	}

	public void startEditingSelected() {
		TreePath selPath = getSelectionPath();
		if (selPath == null) {
			return;
		}
		startEditingAtPath(selPath);
	}

	public void selectFile(File requestedFile) {
		selectFileAsync(requestedFile, true);
	}

	public void selectFileQuietly(File requestedFile) {
		selectFileAsync(requestedFile, false);
	}

	public void selectFileAsync(File requestedFile, boolean changesSelection) {
		new Thread(new LoadFileTask(this, requestedFile, changesSelection)).start();
	}

	final void revealFile(File requestedFile, boolean changesSelection) {
		if (requestedFile == null) {
			return;
		}
		File fileToLoad = requestedFile;
		if (!fileToLoad.isDirectory()) {
			fileToLoad = fileToLoad.getParentFile();
		}
		FileTreeNode rootNode = (FileTreeNode) model.getRoot();
		rootNode.loadChildren();
		Object rootFile = rootNode.getUserObject();
		File[] fileList = null;
		int rootChildCount = 0;
		FileTreeNode[] rootChildrenList = null;

		if (rootFile instanceof FileGroup) {
			fileList = ((FileGroup) rootFile).getFiles();
			rootChildCount = rootNode.getChildCount();
		} else {
			Log.e("root is not FileGroup " + rootFile);
			return;
		}
		rootChildrenList = new FileTreeNode[rootChildCount];
		for (int i = 0; i < rootChildCount; i++) {
			rootChildrenList[i] = (FileTreeNode) rootNode.getChildAt(i);
		}
		if (fileList == null) {
			return;
		}

		// the requested directory is the only root entry
		if (fileList.length == 1 && fileList[0].equals(fileToLoad)) {
			TreePath rootPath = new TreePath(new Object[] { rootNode, rootChildrenList[0] });
			setSelectionPath(rootPath);
			scrollPathToVisible(rootPath);
			repaint();
			return;
		}
		ArrayList matches = new ArrayList(); // contains the matching File
					// objects
		boolean foundAParent = false;
		int foundAt = -1;
		File currentFileToTest = fileToLoad;
		// when the while exits, matches will have the list of matches where
		// matches[0] will be the root entry and matches[matches.length-1] will be the
		// matching file
		while (currentFileToTest != null && !foundAParent) {
			matches.add(0, currentFileToTest);
			for (int i = 0, length_i = fileList.length; i < length_i; i++) {
				if (currentFileToTest.equals(fileList[i])) {
					foundAParent = true;
					foundAt = i;
					break;
				}
			}
			// move up to the parent directory
			currentFileToTest = fileSystemView.getParentDirectory(currentFileToTest);
		}
		if (!foundAParent && fileToLoad.getParentFile() == null
				&& SystemUtil.isWindows()) {
			// look for the file among the children of each root entry
			int index = -1;
			for (File f : fileList) {
				index++;
				File[] children = f.listFiles();
				if (children == null) {
					continue;
				}
				for (File c : children) {
					boolean match = fileToLoad.equals(c);
					if (!match) {
						try {
							match = fileToLoad.getAbsolutePath().equals(c.getAbsolutePath());
						} catch (Exception e) {

						}
					}
					if (match) {
						foundAParent = true;
						foundAt = index;
						matches.clear();
						matches.add(f);
						matches.add(c);
						break;
					}
				}
				if (foundAParent) {
					break;
				}
			}
			
		}
		if (foundAParent && matches.size() > 0) {
			FileTreeNode lastFound = rootChildrenList[foundAt];
			// fill in FileTreeNode objects through matches (starting at 1 since '0' is root already)
			matches.set(0, lastFound);
			for (int y = 1, length = matches.size(); y < length; y++) {
				File currentFile = (File) matches.get(y);
				FileTreeNode currentMatch = null;
				if (lastFound.isLoaded()) {
					currentMatch = model.findChild(lastFound, currentFile);
				} else {
					lastFound.setState(1);
					currentMatch = lastFound.addChild(currentFile);
				}
				matches.set(y, currentMatch);
				lastFound = currentMatch;
			}
			if (matches.get(0) != rootNode) {
				matches.add(0, rootNode);
			}

			initialized = false;
			setSelectionPath(new TreePath(matches.toArray()));
			scrollPathToVisible(getSelectionPath());
			int matchLen = matches.size();
			for (int x = 1; x < matchLen; x++) {
				((FileTreeNode) matches.get(x)).resetState();
			}
			// load the children along the path before handing over to the EDT
			final Cursor realC = getCursor();
			Cursor tmpCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			setCursor(tmpCursor);
			for (int j = 1; j < matchLen; j++) {
				FileTreeNode tmp = (FileTreeNode) matches.get(j);
				tmp.loadChildren();
                for(int k=tmp.getChildCount()-1;k>=0;k--) {
                    tmp.getChildAt(k).isLeaf();
                }
			}
			try {
				SwingUtilities
						.invokeAndWait(new RefreshTreeTask(this, matches, changesSelection,
								realC));
			} catch (Exception inner) {
				initialized = true;
				setCursor(realC);
			}
		}
	}

	public void startEditingAtPath(TreePath path) {
		Object lastPathComponent = path.getLastPathComponent();
		if (!(lastPathComponent instanceof FileTreeNode)) {
			return;
		}
		FileTreeNode ftn = (FileTreeNode) lastPathComponent;
		if (!ftn.isRenamable()) {
			return;
		}
		super.startEditingAtPath(path);
	}

	public boolean hasMultipleSelection() {
		TreePath[] selPaths = getSelectionPaths();
		return (selPaths != null && selPaths.length > 1);
	}

	public void expandPath(TreePath path) {
		boolean toggleBack = false;
		HiddenFilterList rootFile = null;
		Object root = model.getRoot();
		if (root instanceof HiddenFilterList) {
			rootFile = (HiddenFilterList) root;
			rootFile.setHiddenVisible(true);
			toggleBack = true;
		}
		super.expandPath(path);
		if (toggleBack) {
			rootFile.setHiddenVisible(false);
		}
	}

	public void openSelected() {
		if (isSingleSelection()) {
			File[] files = getSelectedFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				owner.selectFile(files[i]);
			}
		} else {
			File file = getSelectedFile();
			owner.selectFile(file);
		}
	}

	public boolean canLeave() {
		return owner.isFileListSorted();
	}

	public void reloadSelected() {
		TreePath[] selPaths = getSelectionPaths();
		for (int i = 0, len = (selPaths == null) ? 0 : selPaths.length; i < len; i++) {
			Object last = selPaths[i].getLastPathComponent();
			if (last instanceof FileTreeNode) {
				((FileTreeNode) last).fireChildrenChanged(model);
			}
		}
	}

	protected boolean isInitialized() {
		return initialized;
	}

	public void cancelEditing() {
		cellEditor.stopTimer();
	}
}

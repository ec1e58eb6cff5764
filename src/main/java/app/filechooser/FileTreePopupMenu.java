/*
 * Context menu for the chooser's file tree with New Folder, Delete, Rename, Refresh and an
 * optional Add to Favorite item, each wired to a small listener that calls back into the tree
 * through the menu's tree field. Before each show, Rename and Delete are enabled to suit the
 * current selection.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

import app.i18n.TranslationManager;
import app.menu.ExtendedPopupMenu;
import app.util.ResourceLoader;

/**
 * Class for the context menu of a JTree in the FileChooser.
 */
class FileTreePopupMenu extends ExtendedPopupMenu {

    final FileTree tree;
    /**
     * Kept as fields so updateEnabled can toggle them each time the menu opens.
     */
    private JMenuItem deleteItem;
    private JMenuItem renameItem;

    public FileTreePopupMenu(FileTree tree, boolean showFavorite)
    {
	super();
	this.tree = tree;

	buildItems(showFavorite);
    }

    private void buildItems(boolean showFavorite)
    {
	// Create Folder
	TranslationManager tm = TranslationManager.getInstance();

	addItem(
		tm.translate("New Folder"),
		new NewFolderListener(this));

	// Delete
	deleteItem = addItem(
		tm.translate("Delete"),
		new DeleteListener(this));

	// Rename
	renameItem = addItem(
		tm.translate("Rename"),
		new RenameListener(this));

	// Refresh
	addItem(
		tm.translate("Refresh"),
		new RefreshListener(this));

	// Favorite
	if (showFavorite && tree.canLeave()) {
	    // Added only when requested and the tree's canLeave reports true, and given its own icon.
	    JMenuItem item = addItem(
		    tm.translate("Add to Favorite"),
		    new FavoriteListener(this));
	    ResourceLoader rl = ResourceLoader.getInstance();
	    item.setIcon(rl.loadCachedResourceIcon("uiwidgetIcons/Add.png"));
	}
    }

    private JMenuItem addItem(String title, ActionListener listener)
    {
	// Every item starts with the cached empty icon; the favourite item's icon is replaced
	// afterwards.
	JMenuItem item = new JMenuItem(title,
		ResourceLoader.getInstance().loadCachedResourceIcon("uiwidgetIcons/empty.gif"));
	item.addActionListener(listener);
	add(item);
	return item;
    }

    @Override
    public void show(Component invoker, int x, int y)
    {
	// Enablement is recomputed just before showing, so it matches the selection at the moment the
	// popup opens.
	updateEnabled();
	super.show(invoker, x, y);
    }

    private void updateEnabled()
    {
	FileTreeNode main = null;
	// update enabled
	TreePath targetPath = tree.getSelectionPath();
	if (targetPath != null) {
	    // Rename depends only on the path getSelectionPath returns; with no selection main stays
	    // null and Rename is disabled.
	    main = (FileTreeNode) targetPath.getLastPathComponent();
	}

	// renamable
	renameItem.setEnabled(main != null && main.isRenamable());
	// deletable
	TreePath[] paths = tree.getSelectionPaths();
	boolean deletable = false;
	// Delete is enabled when any selected node is deletable, e.g. one locked and one deletable
	// folder selected together still enables it.
	if (paths != null) {
	    for (TreePath path : paths) {
		if (((FileTreeNode) path.getLastPathComponent()).isDeletable()) {
		    deletable = true;
		    break;
		}
	    }
	}
	deleteItem.setEnabled(deletable);
    }
}

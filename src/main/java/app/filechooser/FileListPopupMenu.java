/*
 * Builds a context menu for the file list in one of two fixed forms, chosen once at construction.
 * With a selected file it offers select, delete, rename and an optional add-to-favorite item;
 * without one it offers view type, sorting, refresh, new folder and an optional add-to-favorite
 * item. Each item's listener forwards the click to the ChooserContext. Before each show, the
 * selection form re-checks whether its items apply to the current selection.
 */
package app.filechooser;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileSystemView;

import app.menu.ExtendedPopupMenu;
import app.util.ResourceLoader;
import app.i18n.TranslationManager;

/**
 * Popup menu with view, sort and file actions.
 * 
 */
class FileListPopupMenu extends ExtendedPopupMenu {
	/**
	 * Set once at construction; it decides both which menu form was built and which update runs on
	 * show.
	 */
	private boolean hasSelectedFile;
	private JMenuItem deleteItem;
	private JMenuItem renameItem;
	private JMenuItem selectItem;
	/**
	 * The context that every item listener reaches through this field when its item is clicked.
	 */
	final ChooserContext owner;

	public FileListPopupMenu(ChooserContext owner, boolean showAddFavorite) {
		this.owner = owner;
		// If the selection is later cleared, the menu keeps its selection form, and
		// updateEnabledState then disables select, delete and rename.
		this.hasSelectedFile = owner.getSelectedFile() != null;
		// Build the menu
		if (hasSelectedFile) {
			buildSelectionMenu(showAddFavorite);
		} else {
			buildViewMenu(showAddFavorite);
		}
	}

	private void buildViewMenu(boolean showAddFavorite) {
		TranslationManager translationManager = TranslationManager.getInstance();
		// View as menu depends on FileBrowserPanel
		JMenu viewAsMenu = new JMenu(translationManager.translate("View"));
		viewAsMenu.setIcon(ResourceLoader.getInstance()
				.loadCachedResourceIcon("uiwidgetIcons/empty.gif")); //$NON-NLS-1$

		JMenuItem[] viewItems = new ViewTypeMenuFactory()
				.createRadioItems(owner.getFileListModel());
		for (int i = 0; i < viewItems.length; i++) {
			viewAsMenu.add(viewItems[i]);
		}
		add(viewAsMenu);
		addSeparator();
		// Arrange Icons
		boolean isFileSystem = owner.getFileSystemView().isFileSystem(
				owner.getCurrentDirectory());
		JMenu arrangeIcons = new JMenu(translationManager
				.translate("Arrange Icons By"));
		arrangeIcons.setIcon(ResourceLoader.getInstance()
				.loadCachedResourceIcon("uiwidgetIcons/empty.gif")); //$NON-NLS-1$
		addItem(arrangeIcons, translationManager.translate("Name"),
				new SortByNameListener(this));
		if (isFileSystem) {
			addItem(arrangeIcons, translationManager.translate("Size"),
					new SortBySizeListener(this));
		}
		addItem(arrangeIcons, translationManager.translate("Type"),
				new SortByTypeListener(this));
		if (isFileSystem) {
			addItem(arrangeIcons, translationManager.translate("Modified"),
					new SortByModifiedListener(this));
		}
		// Sort items are added to the submenu first, and then the submenu is added to the popup.
		add(arrangeIcons);
		// Refresh
		addItem(translationManager.translate("Refresh"),
				new RefreshListener2(this));
		addSeparator();
		// New
		addItem(translationManager.translate("New Folder"),
				new NewFolderListener3(this));

		// The favorite item needs the caller's flag, a current directory that is an existing
		// directory, and the context's consent; this check expects a non-null current directory.
		if (showAddFavorite && owner.getCurrentDirectory().isDirectory()
				&& owner.canAddToFavorites()) {
			// addItem returns the new item, so its empty icon can be replaced with Add.png in the
			// same expression.
			addItem(
					translationManager.translate("Add to Favorite"),
					new AddFavoriteMenuListener(this)).setIcon(ResourceLoader
					.getInstance().loadCachedResourceIcon(
							"uiwidgetIcons/Add.png")); //$NON-NLS-1$
		}
	}

	/**
	 * Selection form: the select, delete and rename items are kept in fields so updateEnabledState
	 * can toggle them before each show.
	 */
	private void buildSelectionMenu(boolean showAddFavorite) {
		TranslationManager translationManager = TranslationManager.getInstance();

		// Select
		selectItem = addItem(translationManager.translate("Select"),
				new SelectAllListener(this));
		addSeparator();
		deleteItem = addItem(translationManager.translate("Delete"),
				new DeleteListener2(this));
		renameItem = addItem(translationManager.translate("Rename"),
				new RenameListener2(this));
		// Unlike the view form, this favorite test checks the selected file rather than the
		// current directory.
		if (showAddFavorite && owner.getSelectedFile().isDirectory()
				&& owner.canAddToFavorites()) {
			addItem(
					translationManager.translate("Add to Favorite"),
					new AddFavoriteListener(this)).setIcon(ResourceLoader
					.getInstance().loadCachedResourceIcon(
							"uiwidgetIcons/Add.png")); //$NON-NLS-1$
		}
	}

	/**
	 * A null parent means the item is added directly to the popup.
	 */
	private JMenuItem addItem(String label, ActionListener listener) {
		return addItem(null, label, listener);
	}

	/**
	 * Creates an item with the shared empty.gif icon and the given listener, attaches it to the
	 * parent submenu or to this popup, and returns it.
	 */
	private JMenuItem addItem(JMenu parent, String label,
			ActionListener listener) {
		JMenuItem item = new JMenuItem(label, ResourceLoader.getInstance()
				.loadCachedResourceIcon("uiwidgetIcons/empty.gif")); //$NON-NLS-1$
		item.addActionListener(listener);
		if (parent == null) {
			add(item);
		} else {
			parent.add(item);
		}
		return item;
	}

	/**
	 * Enabled states are refreshed on every show because the selection can change after the menu
	 * is built.
	 */
	@Override
	public void show(Component invoker, int x, int y) {
		// Update before show
		updateItems();
		super.show(invoker, x, y);
	}

	/**
	 * The view form has no tracked items, so nothing is updated for it.
	 */
	private void updateItems() {
		if (hasSelectedFile) {
			updateEnabledState();
		} else {
			doNothing();
		}
	}

	private void doNothing() {
	}

	/**
	 * Select needs only a file; delete also needs FileChooserUtils.isDeletableEmptyFolder and
	 * rename needs isUserFolder, both judged with the context's FileSystemView.
	 */
	private void updateEnabledState() {
		File file = owner.getSelectedFile();
		FileSystemView view = owner.getFileSystemView();
		selectItem.setEnabled(file != null);
		deleteItem.setEnabled(file != null
				&& FileChooserUtils.isDeletableEmptyFolder(file, view));
		renameItem.setEnabled(file != null
				&& FileChooserUtils.isUserFolder(file, view));
	}
}

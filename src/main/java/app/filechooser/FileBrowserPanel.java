package app.filechooser;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;

import app.i18n.TranslationManager;

/**
 * Implementation of the file panel. This class has convenience methods for
 * creating new folders, renaming and deleting files, and approving the
 * current selection. The panel shows file information in a user-selectable
 * (via Actions) layout like {@link FileListView list} or a
 * {@link FileTableView details}.
 */

class FileBrowserPanel extends JPanel implements ChooserContext {

    public static final String VIEW_TYPE_PROPERTY = "PROP_VIEW_TYPE";

    // View Types
    protected static final int LIST_VIEW = 0;
    protected static final int DETAILS_VIEW = 1;

    // Sort types
    private static final int SORT_BY_NAME = 1;
    private static final int SORT_BY_SIZE = 2;
    private static final int SORT_BY_TYPE = 3;
    private static final int SORT_BY_DATE = 4;

    final FileChooser chooser;

    private File directory;
    private Action[] viewActions;
    /**
     * Starts at -1 so the first setViewType call is not skipped as a no-op.
     */
    private int viewType = -1;
    FileView currentView;
    private FileTableView detailsView;
    private FileListView listView;

    private int sortMode = SORT_BY_NAME;
    private Map comparators;
    boolean ascending = true;

    /**
     * Create a FileBrowserPanel for the given JFileChooser.
     */
    public FileBrowserPanel(FileChooser chooser) {
        // Order matters: the view must exist before the focus policy and the listeners, which all
        // reach currentView.
        this.chooser = chooser;
        initDefaultView();
        createActions();
        initFocus();
        addListeners();
    }

    private void initFocus() {
        setFocusCycleRoot(true);
        setFocusTraversalPolicy(new BrowserFocusPolicy(this));
    }

    /**
     * Create a set of Actions to switch between the available views.
     */
    private void createActions() {
        Action listView = createAction(LIST_VIEW);
        Action detailsView = createAction(DETAILS_VIEW);
        viewActions = new Action[]{listView, detailsView};
    }

    /**
     * Create an action for switching to the specified view type.
     */
    private Action createAction(int viewType) {
        String name = viewName(viewType);
        AbstractAction action = new ViewTypeAction(this, name, viewType);
        action.putValue(VIEW_TYPE_PROPERTY, new Integer(viewType));
        action.putValue(Action.NAME,
                TranslationManager.getInstance().translate(name));
        return action;
    }

    /**
     * Register the listeners to update the file browser's behavior.
     */
    private void addListeners() {
        this.chooser.addPropertyChangeListener(
                JFileChooser.FILE_FILTER_CHANGED_PROPERTY,
                new FileFilterListener(this));
        // Selection listener
        this.chooser.addPropertyChangeListener(
                JFileChooser.MULTI_SELECTION_ENABLED_CHANGED_PROPERTY,
                new MultiSelectionListener(this));
        // Reset Focus
        addFocusListener(new PanelFocusListener(this));
    }

    /**
     * Initialize with the default view.
     */
    private void initDefaultView() {
        setViewType(LIST_VIEW);
    }

    /**
     * Set the view to a new file view. The view types supported are LIST_VIEW
     * and DETAILS_VIEW.
     */
    protected void setViewType(int newType) {
        if (viewType == newType)
            return;
        // Taken from the old view so the selection survives the switch.
        File[] selection = null;
        if (this.currentView != null)
            selection = this.currentView.getSelectedFiles();
        // Views are cached, so switching back reuses the earlier instance.
        currentView = createView(newType, chooser.getFileSystemView());
        if (this.currentView == null)
            return;
        viewType = newType;
        // Reloads the files into the new view; the directory is unchanged, so the sort mode is
        // kept.
        setDirectory(this.directory);
        // Restored after the reload, because files are matched against the newly loaded listing.
        currentView.setSelectedFiles(selection);
        removeAll();
        setLayout(new BorderLayout());
        add(this.currentView);
        updateUI();
        this.currentView.ensureSelectionVisible();
        this.currentView.getFocusComponent().requestFocus();
    }

    /**
     * Create a new FileView (FileListView or FileTableView) for the specified
     * view type.
     */
    private FileView createView(int newType, FileSystemView fsv) {
        // Any type other than DETAILS_VIEW yields the list view.
        switch (newType) {
        case DETAILS_VIEW:
            if (detailsView == null) {
                detailsView = new FileTableView(chooser, this);
            }
            return detailsView;
        case LIST_VIEW:
            // fall-through
        default:
            if (listView == null) {
                listView = new FileListView(chooser, this);
            }
            return listView;
        }
    }

    /**
     * Determine the name of the view type.
     */
    private String viewName(int newType) {
        switch (newType) {
        case LIST_VIEW:
            return "List";
        case DETAILS_VIEW:
            return "Details";
        }
        // Unknown types have no name.
        return null;
    }

    /**
     * Update the displayed files.
     */
    private void loadFiles() {
        File[] files = chooser.listFiles(directory);
        // A null listing is passed on unsorted; the view shows it as empty.
        if (files != null)
            Arrays.sort(files, getComparator(sortMode));
        this.currentView.setFiles(files);
    }

    /**
     * Answer a list of the available view actions.
     */
    public Action[] getActions() {
        return viewActions;
    }

    /**
     * Answer the current view type.
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * Set the directory to display.
     */
    public void setDirectory(File dir) {
        // A different directory resets sorting to name, but the ascending flag is left as it was.
        // The files are reloaded even when the directory is unchanged.
        if (this.directory != dir) {
            directory = dir;
            sortMode = SORT_BY_NAME;
        }
        refresh();
    }

    /**
     * Reload the files of the currently displayed directory.
     */
    public void refresh() {
        loadFiles();
    }

    // Selection

    /**
     * Select the given file.
     */
    public void selectFile(File file) {
        currentView.setSelectedFile(file);
    }

    /**
     * Select the given files.
     */
    public void selectFiles(File[] files) {
        this.currentView.setSelectedFiles(files);
    }

    /**
     * Create a new folder in the current directory, select it and start
     * renaming it.
     */
    public void createFolder() {
        File folder = FileChooserUtils.createFolder(chooser.getCurrentDirectory(),
                chooser.getFileSystemView());
        // A null folder means it could not be created.
        if (folder == null) {
            FileDialogs.showInvalidLocation(SwingUtilities.getRoot(this));
        } else {
            // Reload before selecting, so the new folder is in the view's file list.
            refresh();
            selectFile(folder);
            startRename();
        }
    }

    /**
     * Start renaming the selected file in the current view.
     */
    public void startRename() {
        this.currentView.startRename();
    }

    /**
     * Delete the selected files. Prompt for confirmation and handle errors.
     */
    public void deleteSelected() {
        File[] selection = this.currentView.getSelectedFiles();
        FileSystemView view = chooser.getFileSystemView();
        // Only files accepted by VisibleFileFilter2 are deleted; the rest of the selection is
        // ignored.
        File[] delete = FileChooserUtils.filterFiles(selection,
                new VisibleFileFilter2(this, view));
        // Nothing to delete, so no prompt is shown.
        if (delete == null
                || delete.length <= 0)
            return;
        int count = delete.length;
        String name = null;
        // A single file is named in the prompt; for several files the name stays null.
        if (count == 1)
            name = view.getSystemDisplayName(delete[0]);
        int choice = FileDialogs.confirmDelete(SwingUtilities
                .getRoot(this), name);
        if (choice != JOptionPane.OK_OPTION)
            return;
        // A failure is reported per file and the loop goes on; the listing is reloaded afterwards
        // either way.
        for (int i = 0; i < count; i++) {
            File file = delete[i];
            if (!file.delete()) {
                String fileName = view.getSystemDisplayName(file);
                FileDialogs.showDeleteError(SwingUtilities.getRoot(this),
                        fileName);
            }
        }
        refresh();
    }

    /**
     * Answer the comparator of the given type.
     */
    private SortComparator getComparator(int type) {
        // One comparator per sort type, created on first use and cached. Caching holds up because
        // the direction is read from ascending at compare time.
        if (comparators == null)
            comparators = new HashMap();
        Integer key = new Integer(type);
        SortComparator comparator = (SortComparator) comparators.get(key);
        if (comparator == null) {
            comparator = createComparator(type);
            comparators.put(key, comparator);
        }
        return comparator;
    }

    /**
     * Create a comparator to sort files by name, size, type or date.
     */
    private SortComparator createComparator(int type) {
        // Unknown types sort by name.
        switch (type) {
        case SORT_BY_SIZE:
            return new SizeComparator(this);
        case SORT_BY_TYPE:
            return new TypeComparator(this);
        case SORT_BY_DATE:
            return new DateComparator(this);
        case SORT_BY_NAME:
        default:
            return new NameComparator(this);
        }
    }

    /**
     * Sort the list by the specified sort mode and reload the files.
     */
    public void setSortMode(int mode) {
        // Picking the current mode again flips the direction; a new mode starts ascending.
        // Example: size, then size gives descending by size; name after that gives ascending by
        // name.
        if (sortMode == mode)
            ascending = !ascending;
        else
            ascending = true;
        sortMode = mode;
        refresh();
    }

    /**
     * Convenience method to sort by name.
     */
    public void sortByName() {
        setSortMode(SORT_BY_NAME);
    }

    /**
     * Convenience method to sort by size.
     */
    public void sortBySize() {
        setSortMode(SORT_BY_SIZE);
    }

    /**
     * Convenience method to sort by type.
     */
    public void sortByType() {
        setSortMode(SORT_BY_TYPE);
    }

    /**
     * Convenience method to sort by date of modification.
     */
    public void sortByDate() {
        setSortMode(SORT_BY_DATE);
    }

    // Selection

    /**
     * Scroll the view to ensure the selected file is visible.
     */
    public void ensureSelectionVisible() {
        this.currentView.ensureSelectionVisible();
    }

    /**
     * Ensure that the specified file is selected and visible.
     */
    public void ensureSelected(File file) {
        boolean found = false;
        File[] selected = this.currentView.getSelectedFiles();
        if (selected != null) {
            for (int i = 0; i < selected.length; i++) {
                if (selected[i].equals(file)) {
                    found = true;
                    break;
                }
            }
        }
        // An existing selection that already contains the file is kept as it is.
        if (!found)
            this.currentView.setSelectedFile(file);
        ensureSelectionVisible();
    }

    /**
     * Answer the current selected file.
     */
    public File getSelectedFile() {
        return this.currentView.getSelectedFile();
    }

    // Public API methods

    /**
     * Approve the selection by selecting the chosen files in the chooser's
     * tree. Without a selection, the current directory is selected instead.
     */
    public void addToFavorites() {
        // With multi-selection each selected file goes to the tree; with nothing selected, the
        // current directory does.
        if (chooser.isMultiSelectionEnabled()) {
            File[] files = this.currentView.getSelectedFiles();
            if (files != null && files.length > 0)
                for (int i = 0; i < files.length; i++) {
                    chooser.selectInTree(files[i]);
                }
            else
                chooser.selectInTree(chooser.getCurrentDirectory());
        } else {
            File file = this.getSelectedFile();
            // Falls back to the current directory when nothing is selected.
            if (file == null)
                file = chooser.getCurrentDirectory();
            chooser.selectInTree(file);
        }
    }

    public boolean canAddToFavorites() {
        return chooser.isTreeVisible();
    }

    public FileSystemView getFileSystemView() {
        return chooser.getFileSystemView();
    }

    public File getCurrentDirectory() {
        return chooser.getCurrentDirectory();
    }

    /**
     * The panel serves as its own file list model.
     */
    public FileBrowserPanel getFileListModel() {
        return this;
    }

    /**
     * Choose the selected file, as the approve button does.
     */
    public void selectAll() {
        chooser.approveSelectionAction();
    }
}

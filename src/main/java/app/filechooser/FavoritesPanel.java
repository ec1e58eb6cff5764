/*
 * Shows a chooser's favorite folders as a one-column table of entries and separator rows, with an
 * optional toolbar to add, remove and reorder rows. The rows come from platform folders,
 * application and project folders, stored favorites and listed favorites. The table model holds
 * the rows; the renderer holds the drop-indicator row, canAddFolders caches the add button's
 * state, and selectionListening is lowered while the selection changes programmatically. Dropping
 * a newline-separated list of paths adds folders, while dragging a row within the table moves it.
 * The constructor builds the layout before attaching listeners, and saveFavorites writes the valid
 * entries back to the store only after the model reports a change.
 */
package app.filechooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.StringTokenizer;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import sun.awt.shell.ShellFolder;
import app.dialog.Dialogs;
import app.i18n.TranslationManager;
import app.util.AppPaths;
import app.util.Log;
import app.util.ResourceLoader;
import app.util.ScaleManager;
import app.util.SystemUtil;

public class FavoritesPanel extends JPanel {

    /**
     * Created in createTable. Every method here reads the selected row from it, and the drag
     * source and one drop target are attached to it.
     */
    JTable table = null;

    /**
     * Table model for this list.
     */
    FavoritesTableModel model = null;

    private JScrollPane scrollPane = null;
    /**
     * Renderer for table rows.
     */
    FileCellRenderer3 renderer = null;

    File pendingFile = null;
    /**
     * File-based folder source for this table.
     */
    final FileSource folderSource;

    /**
     * When null, buildLayout adds no toolbar, no stored or listed favorites are loaded, the
     * projects and workspace entries are omitted, and saveFavorites does nothing.
     */
    private ChooserHost favoriteStore = null;

    /**
     * When null, or when it reports no root directory, collectFolders adds no project entries.
     */
    private DirectoryProvider projectLocator;

    private JButton addButton;

    JButton removeButton;

    /**
     * Holds the result of the last updateAddEnabled call and is returned by isAddEnabled; it
     * starts false.
     */
    private boolean canAddFolders = false;

    private JButton moveUpButton;

    private JButton moveDownButton;

    /**
     * selectFile sets this false for the duration of a programmatic selection change and then
     * restores its previous value.
     */
    boolean selectionListening = true;

    public FavoritesPanel(final FileSource folderSource, final ChooserHost favoriteStore,
            final DirectoryProvider projectLocator) {
        this.folderSource = folderSource;
        this.favoriteStore = favoriteStore;
        this.projectLocator = projectLocator;
        // buildLayout must run first, because addListeners attaches to the table and scroll pane
        // that buildLayout creates; in the other order both would still be null.
        buildLayout();
        addListeners();
    }

    /**
     * Add listeners.
     */
    private void addListeners() {
        table.getSelectionModel().addListSelectionListener(
                new FileSelectionListener(this));
        table.addMouseListener(new PopupMouseAdapter(this));

        // The scroll pane, whose viewport includes the empty area below the last row, gets a
        // separate drop target with its own listener.
        new DropTarget(table,
                DnDConstants.ACTION_LINK, new FileDropTargetListener(this));

        new DropTarget(scrollPane,
                DnDConstants.ACTION_LINK, new ReadOnlyDropTargetListener(this));
        // The same handler object is passed as both gesture listener and drag-source listener, so
        // one object receives the whole drag from gesture to end.
        FavoritesDragHandler dgl = new FavoritesDragHandler();
        DragSource ds = new DragSource();
        ds.createDefaultDragGestureRecognizer(
                table, DnDConstants.ACTION_LINK, dgl);
        ds.addDragSourceListener(dgl);

    }

    /**
     * Returns true if the specified list of files on the DnD clipboard
     * include at least one directory.
     * @param filesString a string containing the list of files
     * @return true if the specified list of files on the DnD clipboard
     *      * include at least one directory
     */
    private boolean containsDirectory(String filesString) {

        // Paths are separated by newlines. The scan stops at the first path that is an existing
        // directory, so an empty string or a list without directories yields false.
        boolean foundDir = false;
        StringTokenizer St = new StringTokenizer(filesString, "\n");
        while (St.hasMoreTokens()) {
            if ((new File(St.nextToken())).isDirectory()) {
                foundDir = true;
                break;
            }
        }

        return foundDir;
    }

    /**
     * Platform-independent Drop handler.
     * @param event the DnD drop event
     */
    protected void handleDrop(DropTargetDropEvent event) {

        // Handles two payload kinds: a newline-separated list of paths, which adds folders, and a
        // favorite path dragged from this table, which moves that row. Each branch that reaches
        // the end clears the drop indicator and repaints. Any exception is logged and ends the
        // handling.
        Transferable content = event.getTransferable();
        try {
            if (content.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                Object data =
                        content.getTransferData(DataFlavor.stringFlavor);
                // The whole drop is rejected unless at least one path is a directory. Once it is
                // accepted, plain files are still passed on, and addFavoriteAt adds their parent
                // folders instead.
                if (data != null && containsDirectory(data.toString())) {
                    ArrayList dirs = new ArrayList();
                    StringTokenizer st = new StringTokenizer(data.toString(), "\n");
                    while (st.hasMoreTokens()) {
                        File file = new File(st.nextToken());

                        // Each path is inserted at the row under the pointer. A negative row,
                        // meaning the pointer is below the rows, makes addFavoriteAt use the
                        // model's last row.
                        if (addFavoriteAt(file, table.rowAtPoint(event.getLocation()))) {
                            dirs.add(file);
                        }
                    }
                    event.dropComplete(true);
                    if (!dirs.isEmpty()) {
                        File[] files = new File[dirs.size()];
                        dirs.toArray(files);
                        // Re-evaluates the add button against every folder that was actually
                        // added.
                        updateAddEnabled(files, false);
                    }
                } else {
                    event.rejectDrop();
                }
            } else if (content.isDataFlavorSupported(
                    FavoritePathTransferable.FAVORITE_PATH_FLAVOR)) {
                // The dragged path is compared with the entry in the currently selected row, so
                // only a drag that started on the selected entry of this table counts as a move.
                Object path = content.getTransferData(
                        FavoritePathTransferable.FAVORITE_PATH_FLAVOR);
                int source = table.getSelectedRow();
                Object data = model.getValueAt(source, 0);
                if (path != null && data instanceof FavoriteEntry) {
                    FavoriteEntry fe = (FavoriteEntry) data;
                    if (fe.isValid() && fe.getFile().getAbsolutePath().equals(path)) {
                        int dropRow = table.rowAtPoint(event.getLocation());
                        // A drop below the last row moves the entry to model.getLastRow().
                        if (dropRow < 0) {
                            dropRow = model.getLastRow();
                        }
                        int newIndex = model.insertEntryAt(fe, dropRow);
                        event.dropComplete(true);
                        // The selection follows the entry to the index returned by insertEntryAt;
                        // a result of -1 leaves the selection unchanged.
                        if (newIndex != -1) {
                            table.setRowSelectionInterval(newIndex, newIndex);
                        }
                    } else {
                        event.rejectDrop();
                    }
                } else {
                    event.rejectDrop();
                }
            }
            renderer.resetDrop();
            table.repaint();
        } catch (Exception x) {
            Log.error(x);
        }
    }

    protected boolean addFavoriteAt(File file, int pos) {

        // A directory is added as is. Any other non-null file, including a path that does not
        // exist, is replaced by its parent folder; for example, /home/u/a.txt adds /home/u. A
        // negative pos appends at model.getLastRow(). The model's return value decides success,
        // and a success refreshes the add button for that folder and the move buttons.
        if (file != null && file.isDirectory()) {
            boolean added = model.addEntryAt(new FavoriteEntry(file, null),
                    (pos>=0)?pos:model.getLastRow());
            if (added) {
                updateAddEnabled(new File[]{file}, false);
                updateButtons();
            }
            return added;
        } else if (file != null) {
            File dir = file.getParentFile();
            boolean added = model.addEntryAt(new FavoriteEntry(dir, null),
                    (pos>=0)?pos:model.getLastRow());
            if (added) {
                updateAddEnabled(new File[]{dir}, false);
                updateButtons();
            }
            return added;
        }
        return false;
    }

    protected boolean addFavorite(File file) {
        // Appends at the model's last row.
        return addFavoriteAt(file, model.getLastRow());
    }

    /**
     * Add the currently selected folder to the table.
     */
    protected void addCurrentFolder() {
        addFavorite(folderSource.getFile());
    }

    /**
     * Remove the currently selected folder from the table.
     */
    protected void removeSelectedFolder() {

        int row = table.getSelectedRow();
        // The model decides whether the row may be removed. After a removal, the add button is
        // re-evaluated for the chooser's current folder, which may now be addable again.
        if (row >= 0 && model.removeRow(row)) {
            table.clearSelection();
            updateAddEnabled(new File[]{folderSource.getFile()}, false);
        }
    }

    protected void moveSelectedUp() {

        int row = table.getSelectedRow();
        // moveUp reports whether it moved the row. Only then is the view rebuilt and the selection
        // moved to row - 1, so the same entry stays selected.
        if (model.moveUp(row)) {
            table.updateUI();
            table.setRowSelectionInterval(row - 1, row - 1);
        }
    }

    protected void moveSelectedDown() {

        int row = table.getSelectedRow();
        // Mirrors moveSelectedUp: on success the selection follows the entry to row + 1.
        if (model.moveDown(row)) {
            table.updateUI();
            table.setRowSelectionInterval(row + 1, row + 1);
        }
    }

    protected void updateButtons() {

        // The move buttons exist only when the toolbar was built, hence the null checks. With no
        // selection both are disabled; otherwise the model decides for the selected row.
        int row = table.getSelectedRow();
        if (row != -1) {
            if (moveUpButton != null) {
                moveUpButton.setEnabled(model.isUpMovable(row));
            }
            if (moveDownButton != null) {
                moveDownButton.setEnabled(model.isDownMovable(row));
            }
        } else {
            if (moveUpButton != null) {
                moveUpButton.setEnabled(false);
            }
            if (moveDownButton != null) {
                moveDownButton.setEnabled(false);
            }
        }
    }

    protected boolean canMoveUp() {

        // With no selection, -1 is passed and the model alone decides the answer.
        int row = table.getSelectedRow();
        return model.isUpMovable(row);
    }

    protected boolean canMoveDown() {

        int row = table.getSelectedRow();
        return model.isDownMovable(row);
    }

    protected boolean canRemove() {
        int row = table.getSelectedRow();
        return model.isRemovable(row);
    }

    /**
     * Platform-independent Drag-Over handler.
     * @param event the DnD event
     * @param isDragAccepted true if the drag is accepted
     */
    protected void handleDragOver(DropTargetDragEvent event,
            boolean isDragAccepted) {

        // The pointer location is taken only when the drag carries a string or a favorite path. An
        // unsupported payload, or an exception while querying, leaves pt null, and the drag is
        // rejected.
        Point pt = null;
        try {
            if (event.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                pt = event.getLocation();
            } else if (event.isDataFlavorSupported(
                    FavoritePathTransferable.FAVORITE_PATH_FLAVOR)) {
                pt = event.getLocation();
            }

        } catch (Exception x) {
            Log.error(x);
        }

        if (pt != null) {
            // isDragAccepted only decides whether acceptDrag is called; the drop indicator is
            // updated either way.
            if (isDragAccepted) {
                event.acceptDrag(event.getDropAction());
            }

            boolean modified = false;
            int dropRow = table.rowAtPoint(pt);
            // A row past the model's last row is treated like empty space below the rows, so the
            // indicator goes to the end.
            if (dropRow > model.getLastRow()) {
                dropRow = -1;
            }
            // model.getDropIndex() is the lowest row a drop may land on. A row index at or past it
            // keeps the indicator on that row, and a smaller index is raised to it. For example,
            // with a drop index of 4, hovering row 7 marks row 7, while hovering row 1 marks row
            // 4.
            int sourceRow = model.getDropIndex();
            int oldDropRow = renderer.getDropRow();
            boolean oldIsDropActive = renderer.isDropActive();
            if (dropRow >= sourceRow) {
                renderer.setDropRow(dropRow);
                if (oldDropRow != dropRow) {
                    modified = true;
                }
            } else if (dropRow == -1) {
                renderer.showDropAtEnd();
                if (oldDropRow != renderer.getDropRow()) {
                    modified = true;
                }
            } else if (dropRow < sourceRow) {
                renderer.setDropRow(sourceRow);
                if (oldDropRow != sourceRow) {
                    modified = true;
                }
            } else {
                renderer.resetDrop();
                if (oldIsDropActive) {
                    modified = true;
                }
            }
            // Repaints only when the indicator actually moved, since drag-over events arrive
            // continuously while the pointer moves.
            if (modified) {
                table.repaint();
            }

        } else {
            event.rejectDrag();
        }
    }

    /**
     * Start editing table cell of the currently-selected row
     * in the nick name column.
     */
    public void editSelectedCell() {

        int selectedRow = table.getSelectedRow();
        if (selectedRow != -1) {
            // Passing a plain EventObject lets the column's cell editor apply its own start rule,
            // because editCellAt consults the editor before editing begins.
            table.editCellAt(selectedRow, 0, new EventObject(table));
        }
    }

    /**
     * Edit the the nick name of the currently selected item.
     */
    private void editNickName() {
        int row = table.getSelectedRow();
        if (row != -1) {
            Object data = model.getValueAt(row, 0);
            if (data instanceof FavoriteEntry) {
                FavoriteEntry fe = (FavoriteEntry) data;
                if (fe.isValid()) {
                    // The dialog starts from the nick name, or from the folder's own name when the
                    // nick name is null or empty. Cancelling returns null and changes nothing. Any
                    // other answer, even an empty one, is stored and pushed to the model.
                    String nickName = fe.getNickName();
                    if (nickName == null || nickName.length() == 0) {
                        nickName = fe.getFile().getName();
                    }
                    TranslationManager tman = TranslationManager.getInstance();
                    String newName = Dialogs.showInputDialog(
                            SwingUtilities.getRoot(FavoritesPanel.this),
                            tman.translate("Please specify a nick name."), nickName);
                    if (newName != null) {
                        fe.setNickName(newName);
                        model.updateEntry(fe);
                    }
                }
            }
        }
    }

    /**
     * Build the layout for this panel.
     */
    private void buildLayout() {

        setLayout(new BorderLayout());
        scrollPane =
                new JScrollPane(createTable());
        // The viewport takes the table's background so the area below the last row matches the
        // rows.
        scrollPane.getViewport().setBackground(table.getBackground());
        add(scrollPane, BorderLayout.CENTER);

        // The toolbar is built only off macOS and only when a store exists. Otherwise the button
        // fields stay null, which is why methods that touch them check for null.
        if (!SystemUtil.isMacOsX()) {
            if (favoriteStore != null) {
                add(createToolBar(), BorderLayout.SOUTH);
            }

        }
        setBorder(ScaleManager.getInstance().emptyBorder(0,0,0,5));
        // Both the 130 x 100 preferred size and the 5-unit right gap pass through ScaleManager, so
        // they follow the display scale.
        setPreferredSize(ScaleManager.getInstance().scaleDimension(new Dimension(130,100)));
    }

    /**
     * Create toolbar.
     * @return the component intself.
     */
    private Component createToolBar() {
        // Remove, Move Up and Move Down start disabled until a selection enables them. Add keeps
        // the JButton default of enabled until updateAddEnabled is first called.
        JToolBar tb = new JToolBar();
        tb.setFloatable(false);

        TranslationManager tman = TranslationManager.getInstance();
        addButton = createButton(tman.translate("Add Selected Folder"),   //NOI18N
                loadIcon("uiwidgetIcons/Add.png"), //NOI18N

                new AddFolderListener(this));
        tb.add(addButton);

        removeButton = createButton(tman.translate("Remove Selected Folder"), //NOI18N
                loadIcon("uiwidgetIcons/Delete.png"), //NOI18N
                new RemoveFolderListener(this));
        tb.add(removeButton);
        removeButton.setEnabled(false);

        tb.addSeparator();

        moveUpButton = createButton(tman.translate("Move Up"),   //NOI18N
                loadIcon("uiwidgetIcons/Up.png"),   //NOI18N
                new MoveUpListener(this));
        tb.add(moveUpButton);
        moveUpButton.setEnabled(false);

        moveDownButton = createButton(tman.translate("Move Down"), //NOI18N
                loadIcon("uiwidgetIcons/Down.png"), //NOI18N
                new MoveDownListener(this));
        tb.add(moveDownButton);
        moveDownButton.setEnabled(false);

        return tb;
    }

    /**
     * Load a cached resource icon.
     * @param resourceFileName the name of the resource file
     * @return the icon
     */
    private static Icon loadIcon(String resourceFileName) {
        return ResourceLoader.getInstance().
                loadCachedResourceIcon(resourceFileName);
    }

    /**
     * Create and return the file table.
     * @return the constructed and configured table instance.
     */
    private Component createTable() {
        FavoriteEntry[] folders = collectFolders();
        // The model receives three sources in turn: fixed folders, stored favorites and listed
        // favorites. The last two may be null.
        model = new FavoritesTableModel(folders, loadStoredFavorites(), loadListedFavorites());
        table = new FileTable2(this, model);
        table.setToolTipText("Favorite Folder List"); //NOI18N

        table.setShowGrid(false);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        // The renderer is kept in a field because the drag-and-drop handlers read, move and reset
        // its drop-indicator row.
        table.getColumnModel().getColumn(0).setCellRenderer(renderer = new FileCellRenderer3());
        table.getColumnModel().getColumn(0).setCellEditor(new FavoriteCellEditor());
        // Single selection matters here: every method reads one selected row, and selectFile
        // relies on a new interval replacing the old one.
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Scale the table cell height
        table.setRowHeight(scale(24));

        // Separator rows get a 3-unit scaled height against 24 for entries. Heights are set only
        // here, so rows added to the model later keep the table's default height.
        int len = model.getRowCount();
        for (int index = 0; index < len; index++) {
            if (model.getValueAt(index, 0) instanceof SeparatorRow) {
                table.setRowHeight(index, scale(3));
            }
        }
        table.getTableHeader().setReorderingAllowed(false);

        table.addKeyListener(new FileKeyAdapter(this));

        // Tab is rebound to the action key "none", which the action map then maps to
        // FocusNextAction. Shift-Tab keeps whatever key the input map already gives it, and that
        // key is mapped to FocusPreviousAction.
        InputMap im = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        KeyStroke prevTab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
        im.put(tab, "none"); //NOI18N

        //Put the action upon tab
        table.getActionMap().put(im.get(tab), new FocusNextAction(this));
        //Put the action upon shift tab
        table.getActionMap().put(im.get(prevTab), new FocusPreviousAction(this));

        return table;
    }

    /**
     * Scale specified number by the current scale factor.
     * @param i the number to be scaled
     * @return the scaled value
     */
    private static int scale(int i) {
        return ScaleManager.getInstance().scaleInt(i);
    }

    /**
     * A button creation helper.
     * @param toolTip tool tip
     * @param icon icon for the button
     * @param listener action listener instance
     */
    private JButton createButton(String toolTip, Icon icon,
            ActionListener listener) {
        JButton b = FileChooser.createButton();
        b.setToolTipText(toolTip);
        b.setIcon(icon);
        b.addActionListener(listener);
        return b;
    }

    /**
     * Get a list of favorite folders.
     * @return an array of the valid entries, or null if there are none.
     */
    public FavoriteEntry[] getFavoriteFolders() {
        // Only FavoriteEntry rows whose isValid is true are collected, so separator rows are
        // skipped. The null return when nothing is collected is why saveFavorites treats null as
        // zero folders.
        ArrayList folders = new ArrayList();
        int len = model.getRowCount();
        for (int index = 0; index < len; index++) {
            Object data = model.getValueAt(index, 0);
            if (data instanceof FavoriteEntry) {
                FavoriteEntry fe = (FavoriteEntry) data;
                if (fe.isValid()) {
                    folders.add(fe);
                }
            }
        }
        if (!folders.isEmpty()) {
            FavoriteEntry[] entries = new FavoriteEntry[folders.size()];
            folders.toArray(entries);
            return entries;
        } else {
            return null;
        }
    }

    /**
     * Select the specified file in this table.
     * @param file the file is to be selected.
     */
    protected void selectFile(File file) {
        // The previous flag value is saved and restored, rather than set back to true, so a call
        // made while the flag is already false leaves it false.
        boolean oldSelectionListening = selectionListening;
        selectionListening = false;
        if (file != null) {//Some valid file
            boolean selected = false;
            try {
                // If the selected row already holds this path, the selection is left untouched. An
                // exception while checking is logged as a warning, and the full search below runs
                // instead.
                int selRow = table.getSelectedRow();
                if (selRow != -1) {
                    Object data = model.getValueAt(selRow, 0);
                    if (data instanceof FavoriteEntry) {
                        FavoriteEntry fe = (FavoriteEntry) data;
                        File selFile = fe.getFile();
                        if (file.getAbsolutePath().equals(
                                selFile.getAbsolutePath())) {
                            selected = true; // Already selected
                        }
                    }
                }
            } catch (Exception x) {
                Log.warn(x);
            }
            if (!selected) {
                int len = model.getRowCount();
                boolean fileFound = false;
                for (int index = 0; index < len; index++) {
                    Object data = model.getValueAt(index, 0);
                    if (data instanceof FavoriteEntry) {
                        FavoriteEntry fe = (FavoriteEntry) data;
                        File selFile = fe.getFile();
                        if (file.getAbsolutePath().equals(
                                selFile.getAbsolutePath())) {
                            // In single-selection mode, adding this interval replaces any earlier
                            // selection. A path missing from the table clears the selection, as
                            // does a null file.
                            table.addRowSelectionInterval(index, index);
                            fileFound = true;
                            break;
                        }
                    }
                }
                if (!fileFound) {
                    table.clearSelection();
                }
            }
        } else {//File is null
            table.clearSelection();
        }
        selectionListening = oldSelectionListening;
    }

    /**
     * Update the enabled state of the add current folder button.
     * @param files files whose enabled state is to be updated
     * or null if all the files are not acceptable.
     * @param dontCheckIsDirectory if false, check for files parent folders.
     */
    protected void updateAddEnabled(File[] files, boolean dontCheckIsDirectory) {
        // When dontCheckIsDirectory is false, a file that is not a directory is tested through its
        // parent folder; otherwise the file itself is tested. The first folder the model accepts
        // enables the button. For example, [/tmp/a.txt] enables it when canAddFolder(/tmp) is
        // true. An empty array disables the button, and so does a null one.
        if (files != null) {
            boolean oldCanAddFolders = false;
            for (int i = 0; i < files.length; i++) {
                if (!dontCheckIsDirectory && !files[i].isDirectory()) {
                    File parent = files[i].getParentFile();
                    if (parent != null && parent.isDirectory()) {
                        if (model.canAddFolder(parent)) {
                            oldCanAddFolders = true;
                            break;
                        }
                    }
                } else {
                    if (model.canAddFolder(files[i])) {
                        oldCanAddFolders = true;
                        break;
                    }
                }
            }
            canAddFolders = oldCanAddFolders;
            if (addButton != null) {
                addButton.setEnabled(canAddFolders);
            }

        } else {
            canAddFolders = false;
            if (addButton != null) {
                addButton.setEnabled(false);
            }
        }
    }

    /**
     * Loads favorites from the preferences.
     * @return an array of folders obtained from the  preferences.
     * If no folder is found, returns null.
     */
    private FavoriteEntry[] loadStoredFavorites() {
        // Stored paths that no longer exist are dropped silently. Null is returned when there is
        // no store, when the store returns null, or when no entry survives.
        if (favoriteStore == null) {
            return null;
        }
        FavoriteEntry[] fileArray = null;
        SelectedFileEntry[] favorites = favoriteStore.getSelectedFiles();
        if (favorites != null) {
            ArrayList list = new ArrayList();
            for (int index = 0; index < favorites.length; index++) {
                File file = new File(favorites[index].getPath());
                if (file.exists()) {
                    list.add(new FavoriteEntry(file,
                            favorites[index].getNickName()));
                }
            }
            if (!list.isEmpty()) {
                fileArray = new FavoriteEntry[list.size()];
                list.toArray(fileArray);
            }
        }
        return fileArray;
    }

    /**
     * Collect fixed folders for this list.
     * @return an array of folders to be included
     * at the top of this table.
     */
    private FavoriteEntry[] collectFolders() {
        File[] fixedFolders = null;
        // On Windows the shell is asked for its shortcut-panel folders. If that fails, the message
        // is logged at info level and no fixed folders are added.
        if (SystemUtil.isWindows()) {
            try {
                fixedFolders = (File[]) ShellFolder.get(
                        "fileChooserShortcutPanelFolders");
            } catch (Exception x) {
                Log.info(
                        "ShellFolder.get(\"fileChooserShortcutPanelFolders\") : "
                        + x.getMessage());
            }

        } else if (SystemUtil.isMacOsX()) {
            // On macOS the list holds the root, home and home/Desktop folders, followed by the
            // /Volumes entries from the second listed one onward.
            ArrayList dirList = new ArrayList();
            dirList.add(new File(File.separator));
            dirList.add(new File(System.getProperty("user.home")));
            dirList.add(new File(System.getProperty("user.home") + File.separator
                    + "Desktop"));

            File volume = new File(File.separator + "Volumes");
            File[] files = volume.listFiles();
            if (files != null && files.length > 1) {
                for (int i = 1; i < files.length; i++) {
                    dirList.add(files[i]);
                }
            }
            fixedFolders = new File[dirList.size()];
            dirList.toArray(fixedFolders);

        } else { // Unix

            // Other systems get the root, home and home/Desktop folders, and none of them is
            // checked for existence here.
            fixedFolders = new File[3];
            fixedFolders[0] = new File(File.separator);
            fixedFolders[1] = new File(System.getProperty("user.home"));
            fixedFolders[2] = new File(System.getProperty("user.home") + File.separator + "Desktop");
        }

        File projectDir = null;
        File projectFilesDir = null;
        if (projectLocator != null) {
            projectDir = projectLocator.getRootDirectory();
        }
        // The project files folder is looked up only when a project root exists, and it is dropped
        // if it does not exist on disk.
        if (projectDir != null) {
            projectFilesDir = projectLocator.getFilesDirectory();
            if (projectFilesDir != null) {
                if (!projectFilesDir.exists()) {
                    projectFilesDir = null;
                }
            }
        }

        // The resulting order is: fixed folders, then the projects folder and the workspace (both
        // derived from the store's current directory), then the project folder and the project
        // files folder.
        Collection entries = new ArrayList();

        if (fixedFolders != null) {
            for (int index = 0; index < fixedFolders.length; index++) {
                entries.add(new FavoriteEntry(fixedFolders[index]));
            }
        }

        if (favoriteStore != null) {
            entries.add(new FavoriteEntry(AppPaths.getProjectsDir(
                    favoriteStore.getCurrentDirectory())).setNickName(
                    TranslationManager.getInstance().translate(
                    "VPProjects")));
            entries.add(new FavoriteEntry(favoriteStore.getCurrentDirectory())
                    .setNickName(TranslationManager.getInstance().translate(
                    "Workspace")));
        }

        if(projectDir != null) {
            entries.add(new FavoriteEntry(projectDir).setNickName(
                    TranslationManager.getInstance().translate(
                    "Project Folder")));
            if(projectFilesDir != null) {
                entries.add(new FavoriteEntry(projectFilesDir).setNickName(
                        TranslationManager.getInstance().translate(
                        "Project Files Folder")));
            }
        }

        return (FavoriteEntry[]) entries.toArray(
                new FavoriteEntry[entries.size()]);
    }

    /**
     * Read the bookmarked favorites, skipping template and URL entries.
     * @return an array of non-persistent FavoriteEntry instances,
     * or null if there are none.
     */
    private FavoriteEntry[] loadListedFavorites() {
        // Runs only when the store uses the accept-all filter. Each description is paired with the
        // path at the same index in getFileFilters, so that array must be at least as long as the
        // names. Existing paths become entries marked non-persistent, with the description as
        // their nick name.
        if (favoriteStore != null && favoriteStore.isAcceptAllFileFilterUsed()) {
            String[] names = favoriteStore.getFileFilterDescriptions();
            String[] favorites = favoriteStore.getFileFilters();

            if (names != null) {
                ArrayList list = new ArrayList();
                int len = names.length;
                for (int i = 0; i < len; i++) {
                    String title = names[i];
                    String path = favorites[i];
                    // indexOf(...) != 0 means the path does not start with that text; for example,
                    // "%abc" is skipped while "a%b" is kept.
                    if (path.indexOf('%') != 0
                            && path.indexOf("http://")
                            != 0) {
                        File file = new File(path);
                        if (file.exists()) {
                            FavoriteEntry fe = new FavoriteEntry(file, title);
                            fe.setPersistent(false);
                            list.add(fe);
                        }
                    }
                }
                if (!list.isEmpty()) {
                    FavoriteEntry[] fileArray =
                            new FavoriteEntry[list.size()];
                    return (FavoriteEntry[]) list.toArray(fileArray);
                }
            }
        }
        return null;
    }

    /**
     * Save the favorites to the preferences.
     */
    public void saveFavorites() {
        if (favoriteStore == null) {
            return;
        }
        // Nothing is written unless the model reports a change. When it does, the store's list is
        // replaced with every valid entry in table order, or with an empty array when there are
        // none.
        if (model.isModified()) {
            FavoriteEntry[] folders = getFavoriteFolders();
            int numFolders = (folders == null) ? 0 : folders.length;
            SelectedFileEntry[] favorites = new SelectedFileEntry[numFolders];
            for (int index = 0; index < numFolders; index++) {
                favorites[index] = new SelectedFileEntry(
                        folders[index].getFile().getAbsolutePath(),
                        folders[index].getNickName());
            }
            favoriteStore.setSelectedFiles(favorites);
        }
    }

    /**
     * Update the enabled state of the add current folder button for the
     * files selected in the chooser.
     * @see #updateAddEnabled(File[], boolean)
     */
    protected void selectFiles(File[] files, boolean dontCheckIsDirectory) {
        // Changes only the add button's state and never the selection in this table.
        updateAddEnabled(files, dontCheckIsDirectory);
    }

    /**
     * Get the component editing a nick name, or null when not editing.
     */
    protected Component getEditorComponent() {
        return table.getEditorComponent();
    }

    /**
     * Get the table in this panel.
     * @return the table in this panel.
     */
    protected JTable getTable() {
        return table;
    }

    /**
     * Returns the abbreviated path in the form of
     * "path_start ... path_end" if the original path is
     * longer than 103 characters.
     */
    final String abbreviatePath(String origText) {
        String text = origText;
        // A path over 103 characters keeps its first and last 50 characters around "...", giving
        // exactly 103. For example, a 120-character path loses its middle 20 characters, and a
        // 103-character path is unchanged.
        if (text.length() > 103) {
            text = text.substring(0, 50)
                    + "..."
                    + text.substring(
                    text.length()
                    - 50);
        }
        return text;
    }

    /**
     * Returns whether the add folder action is currently enabled.
     * @return true if adding is enabled;
     * false if not enabled.
     */
    public boolean isAddEnabled() {
        // Reports the result of the last updateAddEnabled call rather than checking again; it is
        // false until the first call.
        return canAddFolders;
    }
}

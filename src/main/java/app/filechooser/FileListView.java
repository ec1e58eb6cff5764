package app.filechooser;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import app.ui2.FileDisplayUtils;

/**
 * A file view to display a flat list of files. The list view usually scrolls
 * horizontally, not vertically.
 */

 class FileListView extends FileView {
    /**
     * Parallel to the model: entry i of the list shows files[i]. Null when the listing was null.
     */
    private File[] files;

    JList list;
    /**
     * Set only by TypeAheadListener around its own searches; GatedJList refuses matches otherwise.
     */
    boolean typeahead;
    /**
     * Set while setFiles makes its own selection, so SelectionListener ignores that change.
     */
    boolean ignoreEvents;
    /**
     * True while SelectionListener reports a change; ensureSelectionVisible does not scroll then.
     */
    boolean notifying;

    /**
     * Create a new list view for the given file chooser.
     */
    public FileListView(FileChooser chooser, FileBrowserPanel panel) {
        super(chooser, panel);
    }

    /**
     * Install listeners for selection changes, rename clicks, etc...
     */
    protected void installListeners() {
        super.installListeners();
        list.addListSelectionListener(new SelectionListener(this));
        list.addKeyListener(new TypeAheadListener(this));
        // Focus changes restyle the selection, so under Aqua the list is repainted on them.
        if (FileDisplayUtils.aqua)
            list.addFocusListener(new FocusRepaintListener(this));
    }

    /**
     * Answer the most appropriate focus component; The list view's list.
     */
    protected JComponent getFocusComponent() {
        return this.list;
    }

    /**
     * Initialize the visual components for the list view.
     */
    protected void initComponents(RenameField field) {
        list = new GatedJList(this);
        // XXX - only under Metal?
        list.putClientProperty("List.isFileList", Boolean.TRUE);
        // Entries fill columns top to bottom, and -1 fits as many rows as the height allows, so
        // the list grows sideways; vertical scrolling is turned off.
        list.setLayoutOrientation(JList.VERTICAL_WRAP);
        list.setVisibleRowCount(-1);
        FileCellRenderer cellRenderer = new FileCellRenderer(this);
        list.setCellRenderer(cellRenderer);
        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        ScrollbarListener adjustmentListener = new ScrollbarListener(this);
        scrollPane.getHorizontalScrollBar()
                .addAdjustmentListener(adjustmentListener);
        // The rename field sits on layer 1, above the scroll pane on layer 0. A layered pane has
        // no layout manager, so ResizeListener sizes both by hand.
        JLayeredPane layers = new JLayeredPane();
        layers.add(scrollPane, new Integer(0));
        layers.add(field, new Integer(1));
        addComponentListener(new ResizeListener(this, layers, scrollPane));
        setLayout(new BorderLayout());
        add(layers, BorderLayout.CENTER);
        FileDragHandler dragHandler = new FileDragHandler();
        DragSource dragSource = new DragSource();
        // Drags offer only the link action.
        dragSource.createDefaultDragGestureRecognizer(list,
                DnDConstants.ACTION_LINK, dragHandler);
        dragSource.addDragSourceListener(dragHandler);
    }

    // Content

    /**
     * Populate the view with a list of files.
     */
    protected void setFiles(File[] files) {
        this.files = files;
        // A null listing gives an empty model.
        if (files != null) {
            FileItem[] items = FileItem.createItems(files, chooser
                    .getFileSystemView());
            list.setModel(new FileListModel(this, items));
        } else {
            list.setModel(new DefaultListModel());
        }
        // The first entry is selected with events suppressed and then cleared; only the clear
        // reaches the listeners.
        if (list.getModel().getSize() > 0) {
            ignoreEvents = true;
            list.setSelectedIndex(0);
            ignoreEvents = false;
        }
        list.clearSelection();
    }

    // Selection

    /**
     * Answer the selected file, or null if nothing is selected.
     */
    public File getSelectedFile() {
        Object value = list.getSelectedValue();
        if (value != null)
            return ((FileItem) value).getFile();
        else
            return null;
    }

    /**
     * Answer the list of selected files.
     */
    public File[] getSelectedFiles() {
        return listSelectedFiles(list);
    }

    /**
     * List the selected files in the given list.
     */
    protected static File[] listSelectedFiles(JList list) {
        // Every value is taken to be a FileItem.
        Object[] values = list.getSelectedValues();
        if (values == null)
            return null;
        int count = values.length;
        File[] selection = new File[count];
        for (int i = 0; i < count; i++) {
            selection[i] = ((FileItem) values[i]).getFile();
        }
        return selection;
    }

    public void setSelectedFile(File file) {
        // Null clears the selection; a file that is not listed leaves it unchanged.
        if (file == null) {
            list.clearSelection();
            return;
        }
        int i = indexOfFile(file);
        if (i != -1)
            list.setSelectedIndex(i);
    }

    /**
     * Return the index of the specified file.
     */
    private int indexOfFile(File file) {
        return FileChooserUtils.indexOfObject(files, file);
    }

    /**
     * Select the given list of files in the view.
     */
    public void setSelectedFiles(File[] selectedFiles) {
        if (selectedFiles == null) {
            list.clearSelection();
            return;
        }
        int num = selectedFiles.length;
        int[] selected = new int[num];
        // Files that are not listed map to -1.
        for (int i = 0; i < num; i++) {
            int index = indexOfFile(selectedFiles[i]);
            if (index != -1)
                selected[i] = index;
            else
                selected[i] = -1;
        }
        list.setSelectedIndices(selected);
    }

    /**
     * Return the index of the lead focused row.
     */
    protected int getLeadIndex() {
        // Without focus there is no lead row, so -1 is returned.
        if (list.hasFocus())
            return list.getSelectionModel().getLeadSelectionIndex();
        else
            return -1;
    }

    /**
     * Return the bounds of the name rect for the icon at the specified index.
     */
    protected Rectangle getNameBounds(int index) {
        // Skips the icon and its gap. Example: a cell at x 100, 120 wide, with a 16-pixel icon and
        // a gap of 4 gives a name rectangle at x 120, 100 wide, before conversion.
        Rectangle bounds = list.getCellBounds(index, index);
        FileCellRenderer renderer = (FileCellRenderer) list.getCellRenderer();
        File file = this.files[index];
        int iconWidth = chooser.getFileSystemView().getSystemIcon(file)
                .getIconWidth()
                + renderer.getIconTextGap();
        int x = bounds.x + iconWidth;
        int y = bounds.y;
        // Scroll first, so the converted location reflects the new scroll position.
        list.scrollRectToVisible(bounds);
        // Converted from list coordinates into this view's coordinates.
        Point location = SwingUtilities.convertPoint(list, x, y, this);
        bounds.setBounds(location.x, location.y, bounds.width - iconWidth,
                bounds.height);
        return bounds;
    }

    /**
     * Replace the file at the specified index with the new file.
     */
    protected void replaceFile(int index, File newFile) {
        // Keeps the files array and the model's item in step for the same index.
        this.files[index] = newFile;
        String name = chooser.getFileSystemView().getSystemDisplayName(newFile);
        FileItem newItem = (FileItem) list.getModel().getElementAt(index);
        newItem.setFile(newFile, name);
    }

    /**
     * Select the item with the specified index.
     */
    protected void selectIndex(int index) {
        list.setSelectedIndex(index);
    }

    /**
     * Return the array of indices of all selected files.
     */
    protected int[] getSelectedIndices() {
        return list.getSelectedIndices();
    }

    /**
     * Clear the selection.
     */
    protected void clearSelection() {
        list.clearSelection();
    }

    /**
     * Obtain the index of the item under the given point.
     */
    protected int indexAt(int x, int y) {
        Point p = new Point(x, y);
        // locationToIndex answers the nearest cell even for empty space, so the point is checked
        // against that cell's bounds.
        int index = list.locationToIndex(p);
        Rectangle bounds = list.getCellBounds(index, index);
        if (bounds == null || !bounds.contains(x, y))
            index = -1;
        return index;
    }

    /**
     * Set the file chooser mode: single or multiple selections. This is a bound
     * property which might change during the lifetime of the file view.
     */
    public void setMultiSelection(boolean multiSelection) {
        if (multiSelection) {
            list.getSelectionModel().setSelectionMode(
                    ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        } else {
            list.getSelectionModel().setSelectionMode(
                    ListSelectionModel.SINGLE_SELECTION);
        }
    }

    /**
     * Return the index of the first selected file. This is used for scrolling.
     */
    protected int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    /**
     * Ensure that the currently selected file of the view is visible.
     */
    public void ensureSelectionVisible() {
        // Don't scroll while a selection change is being processed.
        if (notifying)
            return;
        // A list that is not on screen is not scrolled.
        if (!list.isShowing())
            return;
        list.ensureIndexIsVisible(getSelectedIndex());
    }
}

/*
 * Shows a directory's files as rows of a JTable inside a scroll pane, with a rename field stacked
 * above it in a layered pane, and maps between File objects and row indices for selection,
 * renaming and hit tests. Row order comes from the table model's file array; a parallel JList
 * model of FileItems is rebuilt from the same array so that a row index addresses the same file in
 * both. installKeyBindings reads the table, so the table must already exist when the constructor
 * reaches that call.
 */
package app.filechooser;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.TableModel;

import app.ui2.FileDisplayUtils;
import app.util.ScaleManager;
import app.util.SystemUtil;

class FileTableView extends FileView
{	
	private static final int COLUMN_NAME = 0;
	private static final int COLUMN_SIZE = 1;
	private static final int COLUMN_TYPE = 2;
	private static final int COLUMN_DATE = 3;
	private static final int COLUMN_COUNT = 4;

	/**
	 * Holds the table; initComponents adds it to the layered pane, and the viewport's mouse and
	 * popup listeners are attached to its viewport.
	 */
	JScrollPane scrollPane;
	JTable table;
	FileTableModel tableModel;
	/**
	 * Row i of this list's model holds the FileItem for tableModel's file i; setFiles rebuilds it
	 * and replaceFile updates it.
	 */
	JList list = new JList();
	/**
	 * True only while setFiles makes its temporary row-0 selection, which lets selection listeners
	 * tell that change apart from a user's.
	 */
	boolean selectionAdjusting;
	
	public FileTableView(FileChooser chooser, FileBrowserPanel browserPanel)
	{
		super(chooser, browserPanel);
	
		installKeyBindings();
	}

	private void installKeyBindings()
	{
		// Both bindings are taken from the table's own maps, so only keys that the table's look
		// and feel already binds can be remapped.
		InputMap inputs = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		ActionMap actions = table.getActionMap();

		// remap the normal behavior of F2 (which is to go into edit mode):
		// go into rename mode, not just into edit mode of the cell
		Object actionKey = inputs.get(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		if (actionKey != null)
		{
			Action action = actions.get(actionKey);
			if (action != null)
				actions.put(actionKey, new RenameAction(this, (String) action.getValue(Action.NAME)));
		}
		
		// On macOS the look and feel's HOME and END bindings are left as they are.
		if (SystemUtil.isMacOsX())
			return;
		
		// map HOME etc to the actions bound to the CTRL variants
		remapKey(inputs, actions, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.CTRL_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_HOME, 0));
		remapKey(inputs, actions, KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.CTRL_MASK),  KeyStroke.getKeyStroke(KeyEvent.VK_END, 0));
		remapKey(inputs, actions, KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK), KeyStroke.getKeyStroke(KeyEvent.VK_HOME, KeyEvent.SHIFT_MASK));
		remapKey(inputs, actions, KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK),  KeyStroke.getKeyStroke(KeyEvent.VK_END, KeyEvent.SHIFT_MASK));
	}

	/**
	 * Looks up the action bound to newKey and stores it under the action key that oldKey maps to.
	 * Plain HOME thus runs the CTRL+HOME action, which jumps to the first row rather than the
	 * first cell. If newKey has no action, nothing changes.
	 */
	private void remapKey(InputMap inputs, ActionMap actions, KeyStroke newKey, KeyStroke oldKey)
	{
		if (inputs == null || actions == null)
			return;
		
		Object actionKey;
		Action action;

		// retrieve the previous action
		actionKey = inputs.get(newKey);
		action = actions.get(actionKey);
		if (action == null)
			return;
		
		// override existing binding
		actionKey = inputs.get(oldKey);
		actions.put(actionKey, action);
	}

	@Override
	protected void installListeners()
	{
		super.installListeners();
		table.getSelectionModel().addListSelectionListener(new SelectionSyncListener(this));
		table.addKeyListener(new TypeAheadKeyListener(this));

		if (FileDisplayUtils.aqua)
			table.addFocusListener(new RepaintOnFocusListener(this));
	}

	@Override
	protected JComponent getFocusComponent()
	{
		return table;
	}
	
	@Override
	protected void initComponents(RenameField renameField)
	{
		table = new FileTable(this);
		scrollPane = new JScrollPane(table);
		
		JViewport viewport = scrollPane.getViewport();
		viewport.setBackground(table.getBackground());
		viewport.addMouseListener(new MousePressForwarder(this));
		
		ScrollFocusListener scrollFocusL = new ScrollFocusListener(this);
		scrollPane.getHorizontalScrollBar().addAdjustmentListener(scrollFocusL);
		scrollPane.getVerticalScrollBar().addAdjustmentListener(scrollFocusL);
		
		JLayeredPane layered = new JLayeredPane();
		// The scroll pane sits on the default layer 0 and the rename field on layer 1, so the
		// field paints over the table cells.
		layered.add(scrollPane, new Integer(JLayeredPane.DEFAULT_LAYER));
		layered.add(renameField, new Integer(1));

		addComponentListener(new ViewportResizeListener(this, layered));

		setLayout(new BorderLayout());
		add(layered);
		
    FileDragHandler dragHandler = new FileDragHandler();
		DragSource dragS = new DragSource();
		// Drags that start on the table are offered as link operations only.
		dragS.createDefaultDragGestureRecognizer(table, DnDConstants.ACTION_LINK, dragHandler);
		dragS.addDragSourceListener(dragHandler);
	}

	@Override
	protected void addViewportListeners()
	{
		super.addViewportListeners();
		scrollPane.getViewport().addMouseListener(new PopupMouseListener(this));
	}

	/**
	 * Gives the table model the new array before rebuilding the list model, so both index the same
	 * files.
	 */
	@Override
	protected void setFiles(File[] files)
	{
		tableModel.setFiles(files);
		
		table.updateUI();

		if (table.getRowCount() > 0)
		{
			// Selecting row 0 and then clearing it leaves nothing selected. With the default
			// selection model, clearSelection does not reset the anchor and lead, so they stay on
			// row 0.
			selectionAdjusting = true;
			table.setRowSelectionInterval(0, 0);
			selectionAdjusting = false;
		}
		table.clearSelection();
		
		FileItem[] items = FileItem.createItems(files, chooser.getFileSystemView());
		list.setModel(new FileListModel2(this, items));
	}	

	@Override
	public void setSelectedFile(File file)
	{
		ListSelectionModel model = table.getSelectionModel();
		
		if (file == null)
		{
			model.clearSelection();
		}
		else
		{
			int index = indexOfFile(file);
			model.setSelectionInterval(index, index);
		}
	}

	@Override
	public void setSelectedFiles(File[] files)
	{
		ListSelectionModel model = table.getSelectionModel();

		model.clearSelection();
		
		if (files == null)
			return;

		for (File file : files)
		{
			int index = indexOfFile(file);
			model.addSelectionInterval(index, index);
		}
	}
	
	@Override
	public File getSelectedFile()
	{
		int index = table.getSelectedRow();
		
		File[] files = tableModel.getFiles();
		
		// Returns null when nothing is selected (the row is -1) or when the row is past the end of
		// the file array.
		if (index < 0 || index >= files.length)
			return null;

		return files[index];
	}

	@Override
	public File[] getSelectedFiles()
	{
		return getSelectedFilesOf(table);
	}

	/**
	 * Returns null if the table's model is not a FileTableModel. Otherwise the result has one slot
	 * per selected row, and a row outside the file array leaves its slot null.
	 */
	protected static File[] getSelectedFilesOf(JTable table)
	{
		int[] indices = table.getSelectedRows();
		TableModel model = table.getModel();
		if (model instanceof FileTableModel == false)
			return null;
			
		File[] files = ((FileTableModel) table.getModel()).getFiles();

		int fileCount = indices.length;
		File[] selected = new File[fileCount];
		for (int i = 0; i < fileCount; i++)
		{
			int index = indices[i];
			if (index < 0 || index >= files.length)
				continue;

			selected[i] = files[index];
		}
		
		return selected;
	}
	
	/**
	 * Compares with equals and returns the first matching row, or -1 when the array is null or
	 * holds no match.
	 */
	private int indexOfFile(File file)
	{
		File[] files = tableModel.getFiles();
		if (files == null)
			return -1;

		for (int i = 0, n = files.length; i < n; i++)
		{
			if (files[i].equals(file))
				return i;
		}
		return -1;
	}

	@Override
	protected int getLeadIndex()
	{
		// Without focus the lead index is not reported, so callers get -1.
		if (table.hasFocus())
			return table.getSelectionModel().getLeadSelectionIndex();
			
		return -1;
	}
	
	@Override
	public void setMultiSelection(boolean multi)
	{
		if (multi)
			table.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		else
			table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	@Override
	protected int getSelectedIndex()
	{
		return table.getSelectedRow();
	}

	/**
	 * Gives the bounds of the name text, with the icon excluded. For example, a cell at x=10 with
	 * a 16-pixel icon and a 4-pixel gap yields x=30 and a width 20 pixels narrower. The point is
	 * relative to this view, not the table.
	 */
	@Override
	protected Rectangle getNameBounds(int row)
	{
		Rectangle cellRect = table.getCellRect(row, table.convertColumnIndexToView(0), true);

		File[] files = tableModel.getFiles();
		File file = files[row];
		FileSystemView fsv = chooser.getFileSystemView();
		Icon icon = fsv.getSystemIcon(file);
		
		FileCellRenderer2 renderer = (FileCellRenderer2) table.getColumnModel().getColumn(0).getCellRenderer();
    int x = cellRect.x + icon.getIconWidth() + renderer.getIconTextGap();
    int y = cellRect.y;

		// Scrolling comes before the coordinate conversion, so the point is computed from the
		// table's position after it has scrolled.
		table.scrollRectToVisible(cellRect);
		
		Point pt = SwingUtilities.convertPoint(table, x, y,	this);
		cellRect.setBounds(pt.x, pt.y, cellRect.width - icon.getIconWidth()- renderer.getIconTextGap(), cellRect.height );
		return cellRect;
	}

	@Override
	protected void replaceFile(int row, File file)
	{
		// The file is replaced in place in both models at the same row, with no reload, so the row
		// order is kept.
		tableModel.getFiles()[row] = file;
		
		// the cast is safe as long as the list model holds FileItems
		FileItem item = (FileItem) list.getModel().getElementAt(row);
		item.setFile(file, chooser.getFileSystemView().getSystemDisplayName(file));
	}

	@Override
	protected void selectIndex(int row)
	{
		table.getSelectionModel().setSelectionInterval(row, row);
	}

	@Override
	protected int[] getSelectedIndices()
	{
		return table.getSelectedRows();
	}

	@Override
	protected int indexAt(int x, int y)
	{
		Point pt = new Point(x, y);
		
		// Only a point in the name column counts as a hit; a point in any other column, or off the
		// table, gives -1.
		int modelColumnIndex = table.convertColumnIndexToModel(table.columnAtPoint(pt));
		return (modelColumnIndex == 0) ? table.rowAtPoint(pt) : -1;
	}

	@Override
	protected void clearSelection()
	{
		table.clearSelection();
	}

	@Override
	public void ensureSelectionVisible()
	{
		// With several rows selected, getSelectedRow gives the lowest one, and that is the row
		// scrolled into view.
		int row = table.getSelectedRow();
		if (row == -1)
			return;
			
		table.scrollRectToVisible(table.getCellRect(row, table.convertColumnIndexToView(0), true));
	}
	
	static int scale(int size)
	{
		// Converts a base pixel size using the shared ScaleManager instance.
		return ScaleManager.getInstance().scaleInt(size);
	}
	
}

package app.filechooser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.table.GroupedTable;
import app.ui2.FileDisplayUtils;

/**
 * File table with one renderer per column, a name editor, no grid lines and rows at least as tall
 * as the system icons.
 */
class FileTable extends GroupedTable
{
	final FileTableView owner;
	
	public FileTable(FileTableView owner)
	{
		super(new FileTableModel(owner));
		this.owner = owner;

		// The model is created in the super call before owner is known, so it is handed to the
		// view here; the view reads it through tableModel from then on.
		owner.tableModel = (FileTableModel) super.getModel();

		installFocusKeys();
	
		setShowHorizontalLines(false);
		setShowVerticalLines(false);
		setRowMargin(0);
		setOpaque(false);
	
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		// With auto resize off, the preferred widths below stay as set and a wide table scrolls
		// horizontally.
		setAutoResizeMode(AUTO_RESIZE_OFF);
	
		TableColumnModel columnModel = getColumnModel();
		TableColumn column;
		
		// name
		column = columnModel.getColumn(0);
		// The editor takes this same renderer instance so that both use the same icon-text gap.
		FileCellRenderer2 nameCellRenderer = new FileCellRenderer2(owner);
		column.setCellRenderer(nameCellRenderer);
		column.setPreferredWidth(FileTableView.scale(200));

		column.setCellEditor(new FileNameEditor(owner, nameCellRenderer));

		// size
		column = columnModel.getColumn(1);
		column.setCellRenderer(new FileCellRenderer2(owner));
		column.setPreferredWidth(FileTableView.scale(60));
	
		// type
		column = columnModel.getColumn(2);
		column.setCellRenderer(new FileCellRenderer2(owner));
		column.setPreferredWidth(FileTableView.scale(100));
	
		// date
		column = columnModel.getColumn(3);
		column.setCellRenderer(new FileCellRenderer2(owner));
		column.setPreferredWidth(FileTableView.scale(150));

		// Rows are never lower than the default icon height.
		setRowHeight(Math.max(FileChooserUtils.getDefaultIconHeight(owner.chooser.getFileSystemView()),
					getRowHeight()));

		if (FileDisplayUtils.aqua)
		{
			getTableHeader().setReorderingAllowed(false);
			setShowGrid(false);
		}
	}

	private void installFocusKeys()
	{
		// need a local copy: the returned set is immutable
		Set keys = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		// TAB and SHIFT+TAB move the focus out of the table
		keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
		
		keys = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));		
		keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_MASK));
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);
	}
	
	@Override
	public boolean editCellAt(int row, int column, EventObject e)
	{
		// shift the focus directly to the editor component once editing starts
		boolean changed = super.editCellAt(row, column, e);
		if (changed)
		{
			// editorComp is set whenever editing has started, so it is not null here.
			editorComp.requestFocus();
		}
					
		return changed;
	}

	/**
	 * Outside the Aqua look and feel, the selection only changes for
	 * clicks in the name column.
	 */		 
	@Override
	public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend)
	{
		if (FileDisplayUtils.aqua == false)
		{
			if (columnIndex == convertColumnIndexToView(0))
				super.changeSelection(rowIndex, columnIndex, toggle, extend);
		}
		else
		{
			{
				super.changeSelection(rowIndex, columnIndex, toggle, extend);
			}
		}
	}

	/**
	 * Reports a point in the name column only when it lies within the
	 * rendered cell content; otherwise returns -1.
	 */		 
	@Override
	public int columnAtPoint(Point p)
	{
		if (FileDisplayUtils.aqua)
		{
			// In Aqua the plain hit test applies only while no editor is open; during editing the
			// check below applies.
			if (getEditorComponent() == null)
				return super.columnAtPoint(p);
		}
		{	
			// the filename is edited only when the click is within
			// the bounds of the actually shown cell content (renderer)
			
			int column = super.columnAtPoint(p);

			if (column == convertColumnIndexToView(0))
			{
				int row = rowAtPoint(p);
			
				// rowAtPoint gives -1 below the last row, and then the column is returned
				// unchanged.
				if (row >= 0)
				{
				  // Get renderer for item
		  		TableCellRenderer renderer = getCellRenderer(row, column);
		  		if (renderer != null)
		  		{
		   		// Get component used for drawing the item
		  			Component component = renderer.getTableCellRendererComponent(
		  						this, getValueAt(row, column), false, false, row, column);
		  
		  			// Get row bounds
		  			Rectangle rectangle = getCellRect(row, column, false);
		  			if (rectangle != null) 
		  			{
		  				// Resize row bounds to fit item
		  				Dimension dimension = component.getPreferredSize();
		  				// Only the size changes; the origin stays at the cell's left edge, so a
		  				// click right of the shown name returns -1.
		  				rectangle.setSize(dimension);
		  
		  				// Is the mouse pointer in the item?
		  				if (!rectangle.contains(p)) 
		  				{
		  		   		// Nope
		  					return -1;
		  				}
		  			}
		  		}
				}
			}
			// Columns other than the name column are returned as found.
			return column;
		}	
	}

}

package app.lannolin;

import javax.swing.table.AbstractTableModel;

/**
 * 
 * update file selection model.
 * 
 * @see UpdatePackPanel
 * 
 */
class UpdateTableModel extends AbstractTableModel
{
	/** The index of file column. */
	public static final int COLUMN_FILE = 0;
	/** The index of update column. */
	public static final int COLUMN_UPDATE = 1;
	/** Items that will be shown as table entries. */
	private UpdateFileEntry[] items;
	/** Parent panel. */
	final UpdatePackPanel owner;

	UpdateTableModel(UpdatePackPanel owner)
	{
		super();
		this.owner = owner;
	}

	/**
	 * Sets the items that will be shown as table entries.
	 * 
	 * @param items
	 *            the items that will be shown as table entries.
	 */
	public void setItems(UpdateFileEntry[] items)
	{
		this.items = items;
	}

	/**
	 * Gets the items that will be shown as table entries.
	 * 
	 * @return the items that will be shown as table entries.
	 */
	public UpdateFileEntry[] getItems()
	{
		return items;
	}

	@Override
	public int getColumnCount()
	{
		return 2;
	}

	@Override
	public int getRowCount()
	{
		// Until setItems is called, the table shows no rows.
		return items == null ? 0 : items.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (columnIndex == UpdateTableModel.COLUMN_FILE)
		{
			// Returns the entry itself, not its path, so FileCellRenderer can read both the path
			// and the type.
			return items[rowIndex];
		} else
		{
			// Boolean values, together with the Boolean column class, make JTable render and edit
			// a checkbox.
			return new Boolean(items[rowIndex].isSelected());
		}
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		if (columnIndex == UpdateTableModel.COLUMN_FILE)
		{
			// It is not editable, so this will not be called
		} else
		{
			// The flag must change before adjustTotalSize, which reads it to decide whether to add
			// or subtract.
			items[rowIndex].setSelected(((Boolean) aValue).booleanValue());
			owner.adjustTotalSize(items[rowIndex]);
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		// Only allows the update column to be edited
		return (UpdateTableModel.COLUMN_UPDATE == columnIndex) ? true : false;
	}

	@Override
	public Class<? extends Object> getColumnClass(int columnIndex)
	{
		if (columnIndex == UpdateTableModel.COLUMN_FILE)
		{
			return UpdateFileEntry.class;
		} else
		{
			// Any index other than 0 is treated as the update column.
			return Boolean.class;
		}
	}

	@Override
	public String getColumnName(int column)
	{
		if (column == UpdateTableModel.COLUMN_FILE)
		{
			return "File";
		} else
		{
			return "Update";
		}
	}
}

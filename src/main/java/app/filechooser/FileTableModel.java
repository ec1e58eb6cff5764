package app.filechooser;

import java.io.File;

import javax.swing.table.AbstractTableModel;

import app.i18n.TranslationManager;
import app.table.HeaderTableModel;

/**
 * Table model of the details view: one row per file, with the name, size, type and
 * modification date columns; each cell holds the file. Clicking a column header sorts
 * the files of the browser panel by that column.
 */
class FileTableModel extends AbstractTableModel implements HeaderTableModel
{
	private static final String[] COLUMN_NAMES = {FileChooserStrings.NAME, FileChooserStrings.SIZE,
		FileChooserStrings.TYPE, FileChooserStrings.MODIFIED};

	final FileTableView owner;
	private File[] files = new File[0];
	private int sortColumn = 0;

	FileTableModel(FileTableView owner)
	{
		this.owner = owner;
	}

	public File[] getFiles()
	{
		return files;
	}

	public void setFiles(File[] files)
	{
		this.files = (files != null) ? files : new File[0];
		fireTableDataChanged();
	}

	@Override
	public int getRowCount()
	{
		return files.length;
	}

	@Override
	public int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int column)
	{
		return TranslationManager.getInstance().translate(COLUMN_NAMES[column]);
	}

	@Override
	public Object getValueAt(int row, int column)
	{
		return files[row];
	}

	@Override
	public int getSortColumn()
	{
		return sortColumn;
	}

	@Override
	public boolean isAscending()
	{
		return owner.browserPanel.ascending;
	}

	@Override
	public void sortByColumn(int column)
	{
		sortColumn = column;
		switch (column)
		{
			case 1:
				owner.browserPanel.sortBySize();
				break;
			case 2:
				owner.browserPanel.sortByType();
				break;
			case 3:
				owner.browserPanel.sortByDate();
				break;
			default:
				owner.browserPanel.sortByName();
				break;
		}
	}
}

package app.filechooser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import app.i18n.TranslationManager;

/**
 * Model of the favorites table: the fixed folders, a separator, the favorites of the
 * user and, after another separator, the listed bookmarks. Favorites are added, moved
 * and removed within their own section only.
 */
class FavoritesTableModel extends AbstractTableModel
{
	private final List<Object> rows = new ArrayList<Object>();
	/** Index of the first favorite. */
	private final int firstFavorite;
	/** Index after the last favorite. */
	private int endOfFavorites;
	private boolean modified;

	FavoritesTableModel(FavoriteEntry[] folders, FavoriteEntry[] favorites, FavoriteEntry[] listed)
	{
		addAll(folders);
		rows.add(new SeparatorRow());
		firstFavorite = rows.size();
		addAll(favorites);
		endOfFavorites = rows.size();
		if (listed != null)
		{
			rows.add(new SeparatorRow());
			addAll(listed);
		}
	}

	private void addAll(FavoriteEntry[] entries)
	{
		if (entries != null)
		{
			for (int i = 0; i < entries.length; i++)
				rows.add(entries[i]);
		}
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public int getColumnCount()
	{
		return 1;
	}

	@Override
	public String getColumnName(int column)
	{
		return TranslationManager.getInstance().translate("Favorites");
	}

	public Object getValueAt(int row, int column)
	{
		if (row < 0 || row >= rows.size())
			return null;
		return rows.get(row);
	}

	/** The nick name of a stored favorite can be edited. */
	@Override
	public boolean isCellEditable(int row, int column)
	{
		Object value = getValueAt(row, column);
		return value instanceof FavoriteEntry && ((FavoriteEntry) value).isValid();
	}

	@Override
	public void setValueAt(Object value, int row, int column)
	{
		if (!isCellEditable(row, column))
			return;
		updateEntry(((FavoriteEntry) rows.get(row)).setNickName(value == null ? null : value.toString()));
	}

	/** @return the index at which a new favorite is appended. */
	public int getLastRow()
	{
		return endOfFavorites;
	}

	/** @return the first index a favorite can be dropped at. */
	public int getDropIndex()
	{
		return firstFavorite;
	}

	/** @return the number of rows up to the last favorite. */
	public int getEntryCount()
	{
		return endOfFavorites;
	}

	public boolean isModified()
	{
		return modified;
	}

	/** @return whether the folder is not listed yet. */
	public boolean canAddFolder(File folder)
	{
		for (int i = 0; i < rows.size(); i++)
		{
			Object value = rows.get(i);
			if (value instanceof FavoriteEntry && ((FavoriteEntry) value).getFile().equals(folder))
				return false;
		}
		return true;
	}

	/**
	 * Adds a favorite at the index, kept within the favorites.
	 * @return false if the folder is listed already.
	 */
	public boolean addEntryAt(FavoriteEntry entry, int index)
	{
		if (!canAddFolder(entry.getFile()))
			return false;
		index = Math.max(firstFavorite, Math.min(index, endOfFavorites));
		rows.add(index, entry);
		endOfFavorites++;
		modified = true;
		fireTableRowsInserted(index, index);
		return true;
	}

	/**
	 * Moves a favorite so that it comes before the row at the index.
	 * @return the new index of the favorite, or -1 if it is not a favorite.
	 */
	public int insertEntryAt(FavoriteEntry entry, int index)
	{
		int from = rows.indexOf(entry);
		if (from < firstFavorite || from >= endOfFavorites)
			return -1;
		index = Math.max(firstFavorite, Math.min(index, endOfFavorites));
		rows.remove(from);
		if (index > from)
			index--;
		rows.add(index, entry);
		modified = true;
		fireTableDataChanged();
		return index;
	}

	public boolean isRemovable(int row)
	{
		Object value = getValueAt(row, 0);
		return value instanceof FavoriteEntry && ((FavoriteEntry) value).isEnabled();
	}

	public boolean removeRow(int row)
	{
		if (!isRemovable(row))
			return false;
		rows.remove(row);
		if (row < endOfFavorites)
			endOfFavorites--;
		modified = true;
		fireTableRowsDeleted(row, row);
		return true;
	}

	public boolean isUpMovable(int row)
	{
		return row > firstFavorite && row < endOfFavorites;
	}

	public boolean isDownMovable(int row)
	{
		return row >= firstFavorite && row < endOfFavorites - 1;
	}

	public boolean moveUp(int row)
	{
		if (!isUpMovable(row))
			return false;
		rows.add(row - 1, rows.remove(row));
		modified = true;
		fireTableRowsUpdated(row - 1, row);
		return true;
	}

	public boolean moveDown(int row)
	{
		if (!isDownMovable(row))
			return false;
		rows.add(row + 1, rows.remove(row));
		modified = true;
		fireTableRowsUpdated(row, row + 1);
		return true;
	}

	/** Shows the changed favorite and marks the favorites for storing. */
	public void updateEntry(FavoriteEntry entry)
	{
		int row = rows.indexOf(entry);
		modified = true;
		if (row != -1)
			fireTableRowsUpdated(row, row);
	}
}

package app.filechooser;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits the nick name of a favorite in the favorites table.
 */
class FavoriteCellEditor extends DefaultCellEditor
{
	FavoriteCellEditor()
	{
		super(new JTextField());
		getComponent().setName("FavoriteFolderEditor");
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		FavoriteEntry entry = (FavoriteEntry) value;
		String name = entry.getNickName();
		if (name == null || name.length() == 0)
			name = entry.getFile().getName();
		return super.getTableCellEditorComponent(table, name, isSelected, row, column);
	}
}

package app.lannolin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 
 * A class represents cell renderer of file column.
 * 
 * @see UpdatePackPanel
 * 
 */
class FileCellRenderer extends DefaultTableCellRenderer
{
	/** Parent panel. */
	final UpdatePackPanel owner;

	FileCellRenderer(UpdatePackPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The default renderer sets colors for selection and focus first; only the text and the
		// unselected color are overridden.
		Component c = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		if (c instanceof JLabel && value instanceof UpdateFileEntry)
		{
			// Shows the relative path rather than the entry's toString.
			UpdateFileEntry t = (UpdateFileEntry) value;
			((JLabel) c).setText(t.getItem().getRelativePath());
			// Selected rows keep the table's selection color. A type outside 1 to 3 keeps the
			// default foreground set above.
			if (!isSelected)
			{
				// Update the unseleced file type color to corresponding color.
				// NEW FILE (1) with BLACK
				// MODIFIED FILE (2) with BLUE
				// OBSOLETE FILE (3) with RED
				switch (t.getType())
				{
				case 1:
					c.setForeground(Color.BLACK);
					break;
				case 2:
					c.setForeground(Color.BLUE);
					break;
				case 3:
					c.setForeground(Color.RED);
					break;
				}
			}
		}
		return c;
	}
}

package app.filechooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.ui2.FileDisplayUtils;

/**
 * A customized table cell renderer.
 * 
 */
public class FileCellRenderer3 extends DefaultTableCellRenderer
{
	/**
	 * Used to find the last entry row for the end-of-list indicator. It is refreshed on every
	 * render call.
	 */
	int	rowCount		= 0;

	/**
	 * Index of the row before which the drop indicator should be
	 * displayed.
	 */
	int	dropRow			= -1;

	/**
	 * Index of the row being rendered.
	 */
	int renderRow		= -2;

	/**
	 * True if the drop indicator should be visible at all, false
	 * otherwise.
	 */
	boolean dropActive	= false;

	/** Width and height of the drop indicator arrow in pixels. */
	public static final int ARROW_SIZE = 3;

	/**
	 * One panel is shared by every cell and returned for each of them. DropIndicator reads this
	 * renderer's fields at paint time to decide what to draw.
	 */
	private JComponent contentPanel		= new DropIndicator(this);

	/**
	 * Constructs a cell renderer.
	 */
	public FileCellRenderer3()
	{
		contentPanel.setLayout(new BorderLayout());
	}

	/**
	 * Sets the index of the row before which the drop indicator should
	 * be displayed and activates the indicator.
	 * 
	 * @param row Index of the row before which the drop indicator
	 *    should be displayed. To show the indicator at the very
	 *    beginning of the list, pass 0. To show it at the end of the
	 *    list, use {@link #showDropAtEnd()}.
	 */
	public void setDropRow(int row)
	{
		dropRow = row;
		dropActive = true;
	}

	/**
	 * Hides the drop indicator and resets its position.
	 */
	public void resetDrop()
	{
		dropRow = -1;
		// -2 never equals a row index or -1, so no row matches until the next favorite entry is
		// rendered.
		renderRow = -2;
		dropActive = false;
	}

	/**
	 * Makes the drop indicator visible at the end of the list.
	 */
	public void showDropAtEnd()
	{
		// -1 means "after the last entry", so the bar is drawn at the bottom of the last row, not
		// above row 0.
		dropRow = -1;
		dropActive = true;
	}

	/**
	 * Returns the row index before which the drop indicator is to be
	 * drawn.
	 * @return See method description.
	 */
	public int getDropRow()
	{
		return dropRow;
	}

	/**
	 * Returns a boolean value specifying whether the indicator for a
	 * drop operation is visible at the moment.
	 * @return See method description.
	 */
	public boolean isDropActive()
	{
		return dropActive;
	}

	/**
	 * Returns the component used for drawing the cell. This method is
	 * used to configure the renderer appropriately before drawing.
	 * @param table The <code>JTable</code> that is asking the
	 *  renderer to draw; non-null
	 * @param value The value of the cell to be rendered
	 * @param isSelected True if the cell is to be rendered with the
	 *  selection highlighted; otherwise false
	 * @param hasFocus True if the cell has the focus
	 * @param row The row index of the cell being drawn.
	 * @param column The column index of the cell being drawn.
	 */
	@Override
	public Component getTableCellRendererComponent(
		JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column)
	{
		// When the model is a FavoritesTableModel, its entry count replaces the table's row count.
		rowCount = table.getRowCount();
		if (table.getModel() instanceof FavoritesTableModel)
			rowCount = ((FavoritesTableModel) table.getModel()).getEntryCount();
		// Components are returned unchanged, and renderRow is cleared so no indicator is tied to
		// them.
		if (value instanceof Component)
		{
			renderRow = -2;
			return (Component) value;
		}
		Icon itemIcon = null;
		if (value instanceof FavoriteEntry)
		{
			FavoriteEntry entry = (FavoriteEntry) value;
			File f = entry.getFile();
			String text = entry.getDisplayName();
			if (text == null || text.length() == 0)
				text = FileDisplayUtils.getDisplayName(f);
			value = text;
			itemIcon = FileDisplayUtils.getFileIcon(f);
			// Only favorite entries record their row. Other values leave renderRow as the previous
			// call set it.
			renderRow = row;
		}
		JLabel label = (JLabel) super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
		if (itemIcon != null)
			label.setIcon(itemIcon);
		FileChooserUtils.styleComponent(this, isSelected, hasFocus);
		// The label is placed in the shared panel, and the panel is returned, so DropIndicator can
		// paint over the label.
		contentPanel.add(label, BorderLayout.CENTER);
		return contentPanel;
	}
}

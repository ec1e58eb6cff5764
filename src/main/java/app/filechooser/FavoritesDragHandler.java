package app.filechooser;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;

import javax.swing.JTable;

/**
 * Starts dragging the selected favorite of the favorites table, so that it can be
 * dropped at another place of the list.
 */
class FavoritesDragHandler extends DragSourceAdapter implements DragGestureListener
{
	public void dragGestureRecognized(DragGestureEvent e)
	{
		JTable table = (JTable) e.getComponent();
		int row = table.getSelectedRow();
		if (row < 0)
			return;
		Object value = table.getModel().getValueAt(row, 0);
		if (value instanceof FavoriteEntry && ((FavoriteEntry) value).isValid())
		{
			String path = ((FavoriteEntry) value).getFile().getAbsolutePath();
			e.startDrag(DragSource.DefaultLinkDrop, new FavoritePathTransferable(path), this);
		}
	}
}

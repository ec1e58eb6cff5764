/*
 * Created for each popup in ColorCellEditor.openEditor: hiding the popup clears popupVisible and
 * stops editing when stopOnPopupClose is set; cancellation forwards to cancelCellEditing.
 */
package app.colorpicker;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ColorEditorPopupListener implements PopupMenuListener
{
	final ColorCellEditor owner;

	ColorEditorPopupListener(ColorCellEditor owner)
	{
		super();

		this.owner = owner;
	}


	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
	}


	public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
	{
		owner.popupVisible = false;
		if (owner.stopOnPopupClose)
		{
			owner.stopCellEditing();
		}

	}


	public void popupMenuCanceled(PopupMenuEvent e)
	{
		owner.cancelCellEditing();
	}

}

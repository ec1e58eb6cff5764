package app.colorpicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Color button mouse adapter, shared by swatch and text label */
class SwatchMouseAdapter extends MouseAdapter {
	/** Color button owner */
	final ColorButton owner;

	/**
	 * Initialize mouse adapter.
	 *
	 * @param owner color button
	 */
	SwatchMouseAdapter(ColorButton owner) {
		this.owner = owner;
	}


	/** When double clicking, open popup dialog */
	public void mouseClicked(MouseEvent e)
	{
		// Single clicks are ignored. Double clicks go straight to openPopup, bypassing
		// onDropdownClicked.
		if (owner.buttonVisible && e.getClickCount() > 1)
		{
			owner.openPopup();
		}
	}
};

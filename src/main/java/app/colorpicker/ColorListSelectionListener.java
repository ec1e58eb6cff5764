package app.colorpicker;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Passes selection changes of the color list to its panel. */
class ColorListSelectionListener implements ListSelectionListener {
	/** Color list back reference */
	final ColorListPanel panel;

	/** @param panel color list panel */
	ColorListSelectionListener(
		ColorListPanel panel)
	{
		this.panel = panel;
	}

	public void valueChanged(
		ListSelectionEvent e)
	{
		panel.onSelectionChanged(e.getValueIsAdjusting());
	}
}

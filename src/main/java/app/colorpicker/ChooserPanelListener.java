package app.colorpicker;

import java.awt.Color;

/** Listener, listens for events from custom panel. */
class ChooserPanelListener implements ColorSelectionListener2 {
	/** Color panel back reference. */
	final ColorChooserPanel panel;


	/**
	 * Initialize with back reference.
	 *
	 * @param panel color panel
	 */
	ChooserPanelListener(
		ColorChooserPanel panel)
	{
		this.panel = panel;
	}


	/** Event, selection changing. */
	public void selectionChanged(
		Color oldColor, Color newColor) {}


	/** Event, color changing. */
	public void colorChanged(
		Color color)
	{
		panel.fireColorChanging(color);
	}


	/** Event, current color reset. */
	public void colorReset(
		Color color)
	{
		panel.fireColorChosen(color);
	}


	/** Event, color chosen. */
	public void colorAccepted(
		Color color)
	{
		panel.fireColorChosen(color);
	}
}

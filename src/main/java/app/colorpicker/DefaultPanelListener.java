package app.colorpicker;

import java.awt.Color;

/** Proxy, passes events from default panel as if they came from chooser. */
class DefaultPanelListener implements ListColorListener {
	/** Color panel back reference */
	final ColorChooserPanel panel;


	/**
	 * Initialize with back reference.
	 *
	 * @param panel color panel with method to received events
	 */
	DefaultPanelListener(
		ColorChooserPanel panel)
	{
		this.panel = panel;
	}


	/** Hook, live selecting a color from default panel. */
	public void colorPreviewed(
		Color color)
	{
		panel.fireColorChanging(color);
	}


	/** Hook, chosen a color from default panel. */
	public void colorConfirmed(
		Color color)
	{
		panel.fireColorChosen(color);
	}
}

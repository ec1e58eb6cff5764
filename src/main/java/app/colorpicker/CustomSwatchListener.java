package app.colorpicker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Picks a swatch's color when clicked, previews it under the mouse. */
class CustomSwatchListener extends MouseAdapter {
	/** Swatch panel back reference */
	final ColorSwatchPanel panel;

	/** The swatch listened to */
	final ColorSwatch swatch;

	/**
	 * @param panel swatch panel
	 * @param swatch swatch listened to
	 */
	CustomSwatchListener(
		ColorSwatchPanel panel, ColorSwatch swatch)
	{
		this.panel = panel;
		this.swatch = swatch;
	}

	public void mouseEntered(
		MouseEvent e)
	{
		panel.previewColor(swatch.getColor());
	}

	public void mouseClicked(
		MouseEvent e)
	{
		panel.pickColor(swatch.getColor());
	}
}

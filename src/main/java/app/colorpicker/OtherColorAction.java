package app.colorpicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Other color button, opens the color chooser. */
class OtherColorAction implements ActionListener {
	/** Swatch panel back reference */
	final ColorSwatchPanel panel;

	/** @param panel swatch panel */
	OtherColorAction(
		ColorSwatchPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(
		ActionEvent e)
	{
		panel.chooseOtherColor();
	}
}

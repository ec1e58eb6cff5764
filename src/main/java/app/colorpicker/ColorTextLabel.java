package app.colorpicker;

import java.awt.event.MouseEvent;

import javax.swing.JLabel;

/** Tooltip proxy that supplies owner tooltip text. */
class ColorTextLabel
extends JLabel {
	/** Color button owner */
	final ColorButton owner;

	/**
	 * Constructor.
	 *
	 * @param owner provides tooltip text
	 * @param text text in label
	 * @param alignment alignment inside label
	 */
	ColorTextLabel(ColorButton owner, String text, int alignment)
	{
		super(text, alignment);
		this.owner = owner;
	}


	/** @return tooltip text retrieved from owner */
	public String getToolTipText(MouseEvent event)
	{
		// Ignores the event and returns the owner's cached text. When no color is set this is
		// null, so no tooltip appears.
		return owner.tooltip;
	}
}

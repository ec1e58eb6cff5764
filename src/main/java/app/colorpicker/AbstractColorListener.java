package app.colorpicker;

import java.awt.Color;

/**
 * Color listener adapter that treats chosen and cleared events the same.
 */
public abstract class AbstractColorListener
extends NoOpColorListener
{
	/**
	 * Apply a selected color.
	 *
	 * @param color color
	 */
	protected abstract void applyColor(Color color);


	/**
	 * Chosen color event.
	 *
	 * @param color color
	 */
	public void colorChosen(
		Color color)
	{
		// colorChanging keeps the inherited no-op, so live previews never reach applyColor.
		applyColor(color);
	}


	/**
	 * Cleared color event. This is handled the same as chosen.
	 *
	 * @param color color
	 */
	public void colorCleared(
		Color color)
	{
		// Per ColorListener, a cleared color may be null, so applyColor must accept null.
		applyColor(color);
	}
}

package app.colorpicker;

import java.awt.Color;

/**
 * Color listener adapter.
 */
public class NoOpColorListener
implements ColorListener
{
	/**
	 * Previews a selected color. Inheriting classes should override this
	 * to obtain a more meaningful result.
	 *
	 * @param color color selection
	 */
	public void colorChanging(Color color)
	{
	}


	/**
	 * Chosen color event.
	 *
	 * @param color color selection
	 */
	public void colorChosen(Color color)
	{
	}


	/**
	 * Cleared color event.
	 *
	 * @param color current selection
	 */
	public void colorCleared(Color color)
	{
	}
}

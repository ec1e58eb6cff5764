package app.buttons;

import javax.swing.Icon;

/**
 * Contains two icons for rendering a button in two states,
 * e.g. normal and rollover.
 */
public class IconPair
{
	/**
	 * Both icons are fixed at construction and are used as given.
	 */
	public final Icon normalIcon;
	public final Icon rolloverIcon;

	/**
	 * Create icon pair.
	 *
	 * @param normalIcon icon for normal state
	 * @param rolloverIcon icon for rollover state
	 */
	public IconPair(
		Icon normalIcon,
		Icon rolloverIcon)
	{
		this.normalIcon = normalIcon;
		this.rolloverIcon = rolloverIcon;
	}
}

package app.buttons;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.UIManager;

import app.icon.CompositeIcon2;
import app.icon.HorizontalAlignment;
import app.icon.IconLayer;
import app.icon.LabelIcon;
import app.icon.LineIcon;
import app.icon.RoundRectIcon;
import app.icon.TextLabel;
import app.icon.TreeNodeIcon;
import app.icon.VerticalAlignment;
import app.ui3.Borders;

/** Utilities for creating buttons. */
public class ButtonFactory
{
	/**
	 * Create a button.
	 *
	 * @param text button text
	 *
	 * @return button
	 */
	public static AbstractButton createButton(
		String text)
	{
		// Light grey fill with near-black text, and a slightly darker fill on rollover.
		return createColorButton(text,
			new Color(0xf4f4f4),
			new Color(0x202020),
			new Color(0xe8e8e8),
			new Color(0x202020));
	}


	/**
	 * Create a button.
	 *
	 * @param text button text
	 * @param fillColor fill color for normal state
	 * @param textColor text color for normal state
	 * @param fillHoverColor fill color for rollover state
	 * @param textHoverColor text color for rollover state
	 *
	 * @return button
	 */
	public static AbstractButton createColorButton(
		String text,
		Color fillColor,
		Color textColor,
		Color fillHoverColor,
		Color textHoverColor)
	{
		return toButton(
			buildIconPair(text,
				fillColor,
				textColor,
				fillHoverColor,
				textHoverColor,
				UIManager.getFont("Button.font")));
	}


	/**
	 * Create a plain button.
	 *
	 * @param text button text
	 *
	 * @return button
	 */
	public static AbstractButton createPlainButton(
		String text)
	{
		Font font = UIManager.getFont("Button.font");
		return toButton(
			buildSimpleIconPair(
				text, new Color(0x202020), font));
	}


	/**
	 * Build a button icon pair.
	 *
	 * @param text text to render
	 * @param fillColor fill color for non-rollover state
	 * @param textColor text color for non-rollover state
	 * @param fillHoverColor fill color for rollover state
	 * @param textHoverColor text color for rollover state
	 * @param font font to use for text
	 *
	 * @return pair containing icon for non-rollover state, and one for
	 *	rollover state
	 */
	private static IconPair buildIconPair(
		String text,
		Color fillColor,
		Color textColor,
		Color fillHoverColor,
		Color textHoverColor,
		Font font)
	{
		Icon textIcon = new TextLabel(text, font).setForeground(textColor);
		LabelIcon textHoverIcon = new TextLabel(text, font).setForeground(textHoverColor);

		// Pad the text by 10 pixels left and right and 6 above and below; text measuring 50x14
		// gives a 70x26 rounded rectangle.
		int width = textIcon.getIconWidth() + 20;
		int height = textIcon.getIconHeight() + 12;

		// The empty first layer is 4 pixels larger than the rectangle, leaving 2 pixels of room
		// around the centred rectangle.
		Icon icon =
			new CompositeIcon2(
				new IconLayer[]
				{
					new IconLayer(
						TreeNodeIcon.createEmptyIcon(width + 4, height + 4),
						0.0F, 0.0F),
					new IconLayer(
						new RoundRectIcon(width, height)
							.setCornerRadius(8)
							.setFillColor(fillColor),
						HorizontalAlignment.center, VerticalAlignment.middle),
					new IconLayer(
						textIcon,
						HorizontalAlignment.center, VerticalAlignment.middle),
				});

		// The rollover icon repeats the normal layout at the same sizes, so the button does not
		// change size on hover. Only the fill, the text color and the outline drawn in the text
		// hover color differ.
		Icon iconHover =
			new CompositeIcon2(
				new IconLayer[]
				{
					new IconLayer(
						TreeNodeIcon.createEmptyIcon(width + 4, height + 4),
						0.0F, 0.0F),
					new IconLayer(
						new RoundRectIcon(width, height)
							.setCornerRadius(8)
							.setFillColor(fillHoverColor)
							.setOutlineColor(textHoverColor),
						HorizontalAlignment.center, VerticalAlignment.middle),
					new IconLayer(
						textHoverIcon,
						HorizontalAlignment.center, VerticalAlignment.middle),
				});

		return new IconPair(icon, iconHover);
	}


	/**
	 * Build a button icon pair.
	 *
	 * @param text text to render
	 * @param textColor text color for non-rollover state
	 * @param font font to use for text
	 *
	 * @return pair containing icon for non-rollover state, and one for
	 *	rollover state
	 */
	private static IconPair buildSimpleIconPair(
		String text,
		Color textColor,
		Font font)
	{
		Icon textIcon = new TextLabel(text, font).setForeground(textColor);
		// The underline is as wide as the text.
		int width = textIcon.getIconWidth();

		// A plain button shows bare text in its normal state.
		Icon icon = textIcon;

		// On rollover, a 1-pixel line in the text color is laid under the text at its bottom left.
		Icon iconHover =
			new CompositeIcon2(
				new IconLayer[]
				{
					new IconLayer(
						textIcon,
						0.0F, 0.0F),
					new IconLayer(
						new LineIcon(width, 1).setFillColor(textColor),
						HorizontalAlignment.left, VerticalAlignment.bottom),
				});

		return new IconPair(icon, iconHover);
	}


	/**
	 * Convert icon pair to a button.
	 *
	 * @param iconPair button as icon pair
	 *
	 * @return button
	 */
	public static AbstractButton toButton(
		IconPair iconPair)
	{
		// No focus, no content fill and an empty border leave only the icons painted. The hand
		// cursor marks the button as clickable.
		JButton button = new JButton(iconPair.normalIcon);
		button.setRolloverIcon(iconPair.rolloverIcon);
		button.setFocusable(false);
		button.setContentAreaFilled(false);
		button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		button.setBorder(Borders.emptyBorder());
		return button;
	}
}

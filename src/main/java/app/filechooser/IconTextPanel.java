package app.filechooser;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.ui2.FileDisplayUtils;

/**
 * Shows a label's icon in a separate TranslucentLabel placed before the label's text.
 */
class IconTextPanel extends JPanel
{
	public static final int LAYOUT_FLOW = 0;
	public static final int LAYOUT_BOX = 1;

	private TranslucentLabel iconLabel;
	private JComponent component;

	public IconTextPanel()
	{
		this(LAYOUT_FLOW);
	}

	public IconTextPanel(int layout)
	{
		// Any value other than LAYOUT_BOX gives a left-aligned flow layout with no gaps.
		if (layout == LAYOUT_BOX)
			setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		else
			setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

		setOpaque(false);
		iconLabel = new TranslucentLabel();
	}

	public void setComponent(JComponent component)
	{
		setComponentWithWidth(component, 0);
	}

	/**
	 * @param width The total width of the panel. If this is <code>less
	 *  than or equal to 0</code>, the width won't be checked.
	 */
	public void setComponentWithWidth(JComponent component, int width)
	{
		this.component = component;

		// Earlier children are cleared, so the panel holds only the latest component.
		removeAll();
		if (component instanceof JLabel)
		{
			JLabel label = (JLabel) component;
			Icon icon = label.getIcon();
			if (icon != null)
			{
				JLabel iconView = iconLabel;
				iconView.setOpaque(false);
				iconView.setIcon(icon);
				// The icon is removed from the caller's label. Passing the same label again
				// therefore takes the plain path at the end.
				label.setIcon(null);
				add(iconView);
				// The strut keeps the label's own icon-text gap between the icon and the text.
				add(Box.createHorizontalStrut(label.getIconTextGap()));
				add(component);

				if (width > 0)
				{
					// Width left for the text. For example, width 200 with a 16 px icon and a 4 px
					// gap gives 179, which is then capped at the component's minimum width.
					int tvWidth = width - icon.getIconWidth() -
						label.getIconTextGap() - 1;

					if (tvWidth > component.getMinimumSize().width)
						tvWidth = component.getMinimumSize().width;
					component.setPreferredSize(new Dimension(tvWidth, component.getPreferredSize().height));
				}
				return;
			}
		}
		add(component);
	}

	@Override
	public void paint(Graphics g)
	{
		// The aqua branch reads the component's background, so a component must have been set
		// before painting.
		if (FileDisplayUtils.aqua)
		{
			// fill the background with the component's colour
			g.setColor(component.getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		super.paint(g);
	}

	public JComponent getComponent()
	{
		return component;
	}

	/**
	 * Determines, if the icon will be painted translucently.
	 * @return true: icon is painted translucently.
	 */
	public boolean isIconTranslucent()
	{
		return iconLabel.isTranslucent();
	}

	/**
	 * Sets the flag, which determines, if the icon will be painted
	 * translucently.
	 * @param newIconTranslucent See method description.
	 */
	public void setIconTranslucent(boolean newIconTranslucent)
	{
		iconLabel.setTranslucent(newIconTranslucent);
	}

	/**
	 * Checks whether the contained component contains the specified
	 * coordinates.
	 * @param x Horizontal position.
	 * @param y Vertical position.
	 * @return Returns <code>true</code> if the specified coordinates
	 *  are inside the shape, or <code>false</code> otherwise.
	 */
	@Override
	public boolean contains(int x, int y)
	{
		// Once a component is set, hit testing and bounds come from it instead of from the panel.
		if (component != null)
			return component.contains(x, y);
		return super.contains(x, y);
	}

	/**
	 * Determines the current rectangle of the contained component.
	 * @return A rectangle in the coordinates of this container.
	 */
	@Override
	public Rectangle getBounds()
	{
		if (component != null)
			return component.getBounds();
		return super.getBounds();
	}

}

package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.i18n.TranslationManager;
import app.menu.ExtendedPopupMenu;
import app.util.ScaleManager;

/**
 * Looks like a combo box button and opens a popup for selecting
 * a color.
 */
public class ColorButton extends JPanel
implements ColorListener
{
	private JLabel swatchLabel, textLabel;
	private JButton dropdownButton;
	private ColorSource owner;
	private boolean showUnspecified;

	/**
	 * Parent component for preview support.
	 */
	private Component parentComponent;

	/** Mark button visible; popup opens on double click only when true */
	boolean buttonVisible = true;

	/**
	 * Enables the three child components; the panel's own enabled state is not touched. A disabled
	 * swatch label also stops the swatch from being painted.
	 */
	public void setEnabled(boolean enabled)
	{
		swatchLabel.setEnabled(enabled);
		textLabel.setEnabled(enabled);
		dropdownButton.setEnabled(enabled);
	}


	/**
	 * Hiding the button also stops double clicks on the swatch or text from opening the popup.
	 */
	public void setButtonVisible(boolean visible)
	{
		dropdownButton.setVisible(visible);
		this.buttonVisible = visible;
	}


	/**
	 * Passed to each new chooser as its preview component, so it must be set before the popup
	 * opens.
	 */
	public void setParentComponent(Component parentComponent)
	{
		this.parentComponent = parentComponent;
	}

	/** Shared with swatch label */
	private MouseListener mouseHandler = new SwatchMouseAdapter(this);
	/**
	 * Popup with the color chooser.
	 */
	private JPopupMenu popup;
	private ColorChooserPanel chooser;
	/**
	 * The color.
	 */
	private Color color = StandardColors.DEFAULT_COLOR.getColor();
	/** Default is 100% opaque */
	private boolean alphaAllowed = false;
	/** True when we're currently showing a popup menu */
	private boolean popupShown = false;

	public ColorButton(
		ColorSource source)
	{
		// Without an unspecified option, a null color shows as "?".
		this(source, false);
	}


	public ColorButton(
		ColorSource source,
		boolean showUnspecified)
	{
		this.owner = source;
		this.showUnspecified = showUnspecified;
		buildLayout();
		// Not opaque, so the container background shows inside the etched border.
		setOpaque(false);
	}

	/** Return fully functional text label */
	private Component createTextLabel()
	{
		textLabel = new ColorTextLabel(this, (String) null, SwingConstants.LEFT);
		// A non-null tooltip registers the label with the tooltip manager; ColorTextLabel supplies
		// the actual text.
		textLabel.setToolTipText("");
		textLabel.setOpaque(false);
		textLabel.setBorder(createPadding(0, 4, 0, 0));
		// The same handler is on the swatch, so a double click on either opens the popup.
		textLabel.addMouseListener(mouseHandler);
		return textLabel;
	}


	/**
	 * Creates border with emptiness for padding between swatch, text and
	 * button.
	 *
	 * @param top space above
	 * @param left space to left
	 * @param bottom space below
	 * @param right space to right
	 *
	 * @return an empty border
	 */
	private static Border createPadding(
		int top,
		int left,
		int bottom,
		int right)
	{
		return ScaleManager.getInstance().emptyBorder(
			top, left, bottom, right);
	}

	/**
	 * @return the dropdown button with handlers attached
	 */
	private Component createDropdownButton()
	{
		dropdownButton = new JButton("...");

		String currentLAF = UIManager.getLookAndFeel().getClass().getName();
		// Motif keeps its own button size
		if(!currentLAF.equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel"))
		{
			// Scaled 20x20, matching the swatch size.
			dropdownButton.setPreferredSize(
				ScaleManager.getInstance().scaleDimension(new Dimension(20, 20)));
		}
		dropdownButton.addActionListener(new DropdownAction(this));

		return dropdownButton;
	}


	/** Capture dropdown click, override to disable if necessary. */
	protected void onDropdownClicked()
	{
		openPopup();
	}


	/** Creates a popup selection dialog and opens it. */
	final void openPopup()
	{
		// A new popup and chooser are built on every open, starting from the current color.
		popup = new ExtendedPopupMenu();
		chooser = new ColorChooserPanel(owner, color, showUnspecified);
		chooser.addListener(this);
		chooser.setPreviewComponent(parentComponent);
		popup.add(chooser);
		popup.setPreferredSize(chooser.getPreferredSize());

		int w = popup.getPreferredSize().width;
		int h = popup.getPreferredSize().height;

		// Start positioning below lower right
		int x = (getWidth()-w);
		int y = getHeight();

		// Try to position on the same screen...

		// Locate the provided point in screen space and match against
		// every screen

		Point screenPoint = new Point(getWidth() / 2, getHeight() / 2);
		SwingUtilities.convertPointToScreen(screenPoint, this);

		// Stays null if no screen contains the centre; the popup then opens at the unadjusted
		// position.
		Rectangle bounds = null;

		GraphicsDevice[] gds = GraphicsEnvironment.
			getLocalGraphicsEnvironment().getScreenDevices();

		if (gds != null)
		{
			for (int i = 0; i < gds.length; ++i)
			{
				GraphicsConfiguration gc = gds[i].getDefaultConfiguration();
				if(gc==null) continue;
				Rectangle screen = gc.getBounds();

				if (screen != null)
				{
					if (screen.contains(screenPoint))
					{
						bounds = screen;
						break;
					}
				}
			}

			if (bounds != null)
			{
				// Shift back if the popup passes the right or bottom edge
				Point p = new Point(x, y);
				SwingUtilities.convertPointToScreen(p, this);
				if (p.getX()+w > bounds.getMaxX())
				{
					x = (int) (x +(bounds.getMaxX()-(p.getX()+w)));
				}

				if (p.getY()+h > bounds.getMaxY())
				{
					y = (int) (y +(bounds.getMaxY()-(p.getY()+h)));
				}

				// Resolve
				p = new Point(x, y);
				// The left and top checks run last, so a popup larger than the screen keeps its
				// left and top edges visible.
				SwingUtilities.convertPointToScreen(p, this);
				if(p.getX() < bounds.getX())
				{
					x = (int) (x + (bounds.getX() - p.getX()));
				}
				if(p.getY() < bounds.getY())
				{
					y = (int) (y + (bounds.getY() - p.getY()));
				}
			}
		}

		popup.show(this, x, y);
		// Cleared again once a color is changing or chosen.
		popupShown = true;
	}


	private void buildLayout()
	{
		setLayout(new BorderLayout());
		add(BorderLayout.WEST, createSwatchLabel());
		add(BorderLayout.CENTER, createTextLabel());
		add(BorderLayout.EAST, createDropdownButton());

		setBorder(BorderFactory.createEtchedBorder());
	}


	private Component createSwatchLabel()
	{
		swatchLabel = new SwatchLabel(this);

		swatchLabel.addMouseListener(mouseHandler);
		// Same scaled 20x20 size as the dropdown button.
		swatchLabel.setPreferredSize(
			ScaleManager.getInstance().scaleDimension(new Dimension(20, 20)));
		return swatchLabel;
	}


	/**
	 * Paint color swatch.
	 *
	 * @param g swing graphics object
	 */
	void paintSwatch(Graphics g)
	{
		// The label size is used as is, while the insets are scaled.
		double width = swatchLabel.getWidth();
		double height = swatchLabel.getHeight();

		// Inset by 2 scaled pixels on every side; a 20x20 label at scale 1 gives the rectangle
		// 2,2,16,16.
		Rectangle2D.Double shapeRect =
			new Rectangle2D.Double(
				scale(2),
				scale(2),
				width - scale(4),
				height - scale(4));
		// Use double coordinates for fractional scale factors.
		Graphics2D g2 = (Graphics2D) g;
		// With no color only the black outline is drawn.
		if (color != null)
		{
			g2.setColor(color);
			g2.fill(shapeRect);
		}
		g2.setColor(Color.black);
		g2.draw(shapeRect);
	}


	/**
	 * Scales double value.
	 *
	 * @param value value to scale
	 *
	 * @return scaled value
	 */
	private static double scale(
		double value)
	{
		return ScaleManager.getInstance().scaleDouble(value);
	}


	/**
	 * Set text label
	 *
	 * @param text the <code>String</code> that will be displayed as a
	 * label
	 */
	public void setLabelText(String text)
	{
		textLabel.setText(text);
	}


	/**
	 * Sets the color and repaints the swatch.
	 * Modifies the text label depending on whether or not
	 * the color is part of the predefined set of colors.
	 *
	 * @param newColor a new color, perhaps null.
	 */
	public void setColor(Color newColor)
	{
		// The previous value is kept for the property change event.
		Color oldColor = color;
		color = newColor;
		if (color != null)
		{
			// Without alpha, any translucent color becomes opaque, e.g. (10,20,30,128) becomes
			// (10,20,30,255). The stored and fired value is the opaque one.
			if(   color.getAlpha() != 255
				&& !alphaAllowed)
			{
				// Force opacity
				color = new Color(
					color.getRed(),
					color.getGreen(),
					color.getBlue(),
					255);
			}
			// A standard color shows its translated name; any other shows as "(r, g, b)".
			NamedColor nameclr = StandardColors.findByColor(color);
			if (nameclr != null)
			{
				textLabel.setText(
					TranslationManager.getInstance().translate(
						nameclr.getName()));
			}
			else
			{
				StringBuffer sb = new StringBuffer();
				sb.append("(");
				sb.append(color.getRed());
				sb.append(", ");
				sb.append(color.getGreen());
				sb.append(", ");
				sb.append(color.getBlue());
				sb.append(")");
				textLabel.setText(sb.toString());
			}
		}
		else
		{
			// A null color shows as "<Unspecified>" when that option is on, and as "?" otherwise.
			if(showUnspecified)
			{
				textLabel.setText(TranslationManager.getInstance().translate(
					"<Unspecified>"));
			}
			else
			{
				textLabel.setText("?");
			}
		}

		swatchLabel.repaint();

		// Cached for ColorTextLabel; null when no color is set.
		tooltip = describeColor();

		// No event fires when the old and new colors are equal and non-null.
		firePropertyChange(COLOR_PROPERTY, oldColor, color);
	}


	/**
	 * Set flag for alpha enablement.
	 *
	 * @param alphaAllowed alpha allowed when true
	 */
	public void setAlphaAllowed(
		boolean alphaAllowed)
	{
		this.alphaAllowed = alphaAllowed;
	}


	/**
	 * Return readable color.
	 *
	 * @return color description, null when no color is set, else a
	 *	predefined color name with its components, or a string
	 *	in the format rrr, ggg, bbb.
	 */
	private String describeColor()
	{
		// A named color lists its own components after the name; any other color gives bare "r, g,
		// b" without parentheses.
		String description = null;
		if (color != null)
		{
			StringBuffer b = new StringBuffer();
			NamedColor name = StandardColors.findByColor(color);
			if (name != null)
			{
				b.append(TranslationManager.getInstance().translate(
					name.getName()));
				b.append(" (");
				Color nameColor = name.getColor();
				b.append(nameColor.getRed());
				b.append(", ");
				b.append(nameColor.getGreen());
				b.append(", ");
				b.append(nameColor.getBlue());
				b.append(")");
				description = b.toString();
			}
			else
			{
				b.append(color.getRed());
				b.append(", ");
				b.append(color.getGreen());
				b.append(", ");
				b.append(color.getBlue());
				description = b.toString();
			}
		}
		return description;
	}


	/**
	 * Name of the property fired when the color changes.
	 */
	public final static String COLOR_PROPERTY = "color";

	/**
	 * {@inheritDoc}
	 */
	public void colorChanging(Color newColor)
	{
		// Applies the color, records it in the source, closes open menus and resets the custom
		// panel. A popup must already have been opened, since chooser is used here.
		setColor(newColor);
		owner.addColor(newColor);

		MenuSelectionManager.defaultManager().clearSelectedPath();
		chooser.resetCustomColor();
		popupShown = false;
	}

	/**
	 * {@inheritDoc}
	 */
	public void colorChosen(Color newColor)
	{
		// Same handling as colorChanging.
		setColor(newColor);
		owner.addColor(newColor);

		MenuSelectionManager.defaultManager().clearSelectedPath();
		chooser.resetCustomColor();
		popupShown = false;
	}


	public Color getColor()
	{
		return color;
	}


	/**
	 * {@inheritDoc}
	 */
	public void colorCleared(Color resetColor)
	{
		// Do nothing.
	}


	protected JButton getDropdownButton()
	{
		return dropdownButton;
	}


	/** Tooltip cache */
	String tooltip;
}

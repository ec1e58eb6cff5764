package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

import app.i18n.TranslationManager;
import app.menu.ExtendedPopupMenu;

/**
 * A container component for {@link ColorListPanel} and
 * {@link ColorSwatchPanel} components.
 */
public class ColorChooserPanel
extends JPanel
{
	/** Initially selected color */
	private transient Color color;

	/** Backing model used by all color swatches */
	private ColorSource model;

	/** true to allow for transparent colors */
	private boolean alphaEnabled;

	/** Task for assigning focus */
	private Runnable focusTask = new FocusRequestTask(this);

	/** Tabbed display of content */
	private JTabbedPane tabs;

	/** Panel for custom color selection */
	private ColorSwatchPanel customPanel;

	/** Index to default color panel */
	public static final int TAB_DEFAULT = 0;

	/** Index to custom color panel */
	public static final int TAB_CUSTOM = 1;

	/** Panel for default color selection */
	ColorListPanel defaultPanel;

	/** Color holder */
	private ColorHolder colorHolder;

	/** Listeners to be notified of certain events. */
	private Vector listeners = new Vector();

	/** Reset color to null. */
	JRadioButton unspecifiedButton;


	/** Displays popup with color selection, calling listener upon exit. */
	public static void showPopup(
		ColorSource source,
		Color color,
		boolean allowUnspecified,
		ColorListener listener,
		Component owner,
		int x, int y)
	{
		// A null color opens no popup at all.
		if (color == null)
		{
			return;
		}

		ColorChooserPanel chooser = createPanel(source, color, allowUnspecified, listener);

		showInPopup(owner, x, y, chooser);
	}


	/** Creates panel according to parameters. */
	private static ColorChooserPanel createPanel(
		ColorSource source,
		Color color,
		boolean allowUnspecified,
		ColorListener listener)
	{
		ColorChooserPanel chooser =
			new ColorChooserPanel(source, color, allowUnspecified);
		// Popups opened here always have alpha on, which also turns on live select and live
		// update.
		chooser.setAlphaEnabled(true);
		chooser.addListener(listener);
		return chooser;
	}


	/** Displays panel in popup menu. */
	private static void showInPopup(
		Component owner, int x, int y, ColorChooserPanel chooser)
	{
		JPopupMenu menu = new ExtendedPopupMenu();
		menu.add(chooser);
		menu.show(owner, x, y);
	}


	/**
	 * Construct with provided color.
	 *
	 * @param source backing store, non-null
	 * @param color default color selection, null for the standard default
	 */
	public ColorChooserPanel(
		ColorSource source,
		Color color)
	{
		this(source, color, false);
	}


	/**
	 * Construct with provided color.
	 *
	 * @param source backing store, non-null
	 * @param color default color selection, null for the standard default
	 * @param allowNull true to allow null entry
	 */
	public ColorChooserPanel(
		ColorSource source,
		Color color,
		boolean allowNull)
	{
		this.model = source;
		// A null color is replaced by the standard default, so color is non-null from here on.
		this.color = (color != null? color : StandardColors.DEFAULT_COLOR.getColor());
		buildLayout(allowNull);
	}


	/** Sets preview component for alpha tracking. */
	public void setPreviewComponent(
		Component component)
	{
		// customPanel exists once construction finishes, so this works right after the
		// constructor.
		customPanel.setOwner(component);
	}


	/**
	 * Construct with default color.
	 *
	 * @param source backing store for all color swatches
	 */
	public ColorChooserPanel(
		ColorSource source)
	{
		this(source, null);
	}


	/**
	 * Set alpha enabled for color swatches.
	 *
	 * @param alphaEnabled true to enable
	 */
	public void setAlphaEnabled(boolean alphaEnabled)
	{
		// Both panels were built with alpha off, so this brings them in line with the new setting.
		this.alphaEnabled = alphaEnabled;

		if (defaultPanel != null)
		{
			defaultPanel.setLiveSelect(alphaEnabled);
		}

		if (customPanel != null)
		{
			customPanel.setLiveUpdate(alphaEnabled);
		}
	}


	/**
	 * Return true if alpha is enabled for color swatches.
	 *
	 * @return true if enabled
	 */
	public boolean isAlphaEnabled()
	{
		return alphaEnabled;
	}


	/**
	 * Build layout of color chooser panel.
	 *
	 * @param allowUnspecified true to allow unspecified button
	 */
	private void buildLayout(boolean allowUnspecified)
	{
		setLayout(new BorderLayout());

		if (allowUnspecified)
		{
			unspecifiedButton = new JRadioButton(
				TranslationManager.getInstance().translate(
					"<Unspecified>"), color == null);
			unspecifiedButton.addActionListener(
				new UnspecifiedColorAction(this));
			add(unspecifiedButton, BorderLayout.NORTH);
		}

		// The tabs must exist before selectColor below, because they create both panels.
		add(createTabs(), BorderLayout.CENTER);

		// The default list is tried first. The custom tab is selected only when the color is
		// missing from the default list but found in the custom panel; otherwise the default tab
		// stays selected.
		if (!defaultPanel.selectColor(color))
		{
			if (customPanel.selectColor(color))
			{
				tabs.setSelectedIndex(TAB_CUSTOM);
			}
		}
	}


	/**
	 * Give custom color swatch panel.
	 *
	 * @return custom panel
	 */
	public ColorSwatchPanel getCustomPanel()
	{
		return customPanel;
	}


	/** @return custom color panel */
	private Component createCustomTab()
	{
		customPanel = new ColorSwatchPanel(model);
		customPanel.setLiveUpdate(isAlphaEnabled());
		customPanel.addColorListener(new ChooserPanelListener(this));
		return customPanel;
	}


	/**
	 * Give tabbed pane implementation for tabs. Can be overridden.
	 *
	 * @return tabbed pane
	 */
	protected JTabbedPane createTabbedPane()
	{
		return new JTabbedPane();
	}


	/** @return color swatch chooser */
	private Component createTabs()
	{
		tabs = createTabbedPane();
		TranslationManager tm = TranslationManager.getInstance();
		// Tab order must match TAB_DEFAULT = 0 and TAB_CUSTOM = 1.
		tabs.addTab(tm.translate("Default"), createDefaultTab());
		tabs.addTab(tm.translate("Custom"), createCustomTab());

		tabs.setToolTipTextAt(TAB_DEFAULT,
			tm.translate("Default Colors"));
		tabs.setToolTipTextAt(TAB_CUSTOM,
			tm.translate("Custom Colors"));

		return tabs;
	}


	/** @return default color panel */
	private Component createDefaultTab()
	{
		defaultPanel = new ColorListPanel();
		defaultPanel.setLiveSelect(isAlphaEnabled());
		defaultPanel.addColorListener(new DefaultPanelListener(this));
		return defaultPanel;
	}


	/**
	 * Call custom color reset.
	 */
	public void resetCustomColor()
	{
		customPanel.reset();
	}


	/**
	 * Give the panel with standard colors.
	 *
	 * @return default color panel
	 */
	public ColorListPanel getDefaultPanel()
	{
		return defaultPanel;
	}


	/**
	 * Returns default color holder.
	 *
	 * @return color holder
	 */
	public ColorHolder getColorHolder()
	{
		return colorHolder;
	}


	/**
	 * Add a listener.
	 *
	 * @param listener to add
	 */
	public void addListener(
		ColorListener listener)
	{
		// Null listeners are ignored.
		if (listener == null)
		{
			return;
		}

		// Prevent adding duplicate listeners
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}


	/**
	 * Remove a listener.
	 *
	 * @param listener to remove
	 */
	public void removeListener(
		ColorListener listener)
	{
		listeners.remove(listener);
	}


	/**
	 * Fire color selection changing.
	 *
	 * @param color the new color selection
	 */
	void fireColorChanging(
		Color color)
	{
		int count = listeners.size();
		if (count > 0)
		{
			// Dispatch works on a copy, so listeners that add or remove listeners during the event
			// do not change this loop.
			ColorListener[] array = new ColorListener[count];
			listeners.toArray(array);

			for (int i = 0; i < count; i++)
			{
				array[i].colorChanging(color);
			}
		}
	}


	/**
	 * Fire color chosen.
	 *
	 * @param color the new color selection
	 */
	void fireColorChosen(
		Color color)
	{
		// An empty listener list gives a zero-length array and no calls.
		ColorListener[] array = new ColorListener[listeners.size()];
		listeners.toArray(array);
		for (int i = 0; i < array.length; i++)
		{
			array[i].colorChosen(color);
		}
	}


	/**
	 * Fire color cleared.
	 *
	 * @param color the new color selection
	 */
	void fireColorCleared(
		Color color)
	{
		int count = listeners.size();
		if (count > 0)
		{
			ColorListener[] array = new ColorListener[count];
			listeners.toArray(array);

			for (int i = 0; i < count; i++)
			{
				array[i].colorCleared(color);
			}
		}
	}


	/**
	 * Set default panel enablement.
	 *
	 * @param enabled true to enable
	 */
	public void setDefaultPanelEnabled(boolean enabled)
	{
		defaultPanel.setUpdating(enabled);
	}
}

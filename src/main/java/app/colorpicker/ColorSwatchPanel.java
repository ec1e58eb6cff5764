package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.i18n.TranslationManager;

/**
 * Shows the colors of a {@link ColorSource} as swatches, with a button to
 * make another color; picking one tells the {@link ColorSelectionListener2}s.
 */
public class ColorSwatchPanel
extends JPanel
{
	/** Backing store of the swatches */
	private ColorSource source;

	/** Panel holding the swatches */
	private JPanel swatches;

	/** Listeners to be notified of picked colors */
	private Vector listeners = new Vector();

	/** Selected color, possibly null */
	private Color selectedColor;

	/** true to preview the swatch under the mouse */
	private boolean liveUpdate;

	/** Component the color chooser is shown over */
	private Component owner;


	/**
	 * @param source backing store of the swatches
	 */
	public ColorSwatchPanel(
		ColorSource source)
	{
		this.source = source;

		setLayout(new BorderLayout());
		swatches = new JPanel(new GridLayout(0, 8, 2, 2));
		add(BorderLayout.CENTER, swatches);

		JButton other = new JButton(new StringBuffer(
			TranslationManager.getInstance().translate("Other")).append("...").toString());
		other.addActionListener(new OtherColorAction(this));
		add(BorderLayout.SOUTH, other);

		reset();
	}


	/**
	 * Add a listener.
	 *
	 * @param listener to add
	 */
	public void addColorListener(
		ColorSelectionListener2 listener)
	{
		listeners.add(listener);
	}


	/**
	 * Reloads the swatches from the source and clears the selection.
	 */
	public void reset()
	{
		swatches.removeAll();
		Color[] colors = source.getColors();
		for (int i = 0; i < colors.length; i++)
		{
			ColorSwatch swatch = new ColorSwatch(colors[i]);
			swatch.addMouseListener(new CustomSwatchListener(this, swatch));
			swatches.add(swatch);
		}
		selectedColor = null;
		swatches.revalidate();
		swatches.repaint();
	}


	/**
	 * Selects a color if one of the swatches shows it.
	 *
	 * @param color color to select
	 *
	 * @return true if a swatch shows the color
	 */
	public boolean selectColor(Color color)
	{
		Color[] colors = source.getColors();
		for (int i = 0; i < colors.length; i++)
		{
			if (colors[i].equals(color))
			{
				selectedColor = color;
				return true;
			}
		}
		return false;
	}


	/**
	 * Set selected color.
	 *
	 * @param color selection
	 */
	public void setSelectedColor(Color color)
	{
		selectedColor = color;
	}


	/**
	 * Set live update: the swatch under the mouse is previewed.
	 *
	 * @param liveUpdate true to enable
	 */
	public void setLiveUpdate(boolean liveUpdate)
	{
		this.liveUpdate = liveUpdate;
	}


	/**
	 * Sets the component the color chooser is shown over.
	 *
	 * @param owner component, null for this panel
	 */
	public void setOwner(Component owner)
	{
		this.owner = owner;
	}


	/**
	 * Previews a swatch under the mouse, if live.
	 *
	 * @param color swatch color
	 */
	final void previewColor(Color color)
	{
		if (liveUpdate)
		{
			ColorSelectionListener2[] array = getListeners();
			for (int i = 0; i < array.length; i++)
			{
				array[i].colorChanged(color);
			}
		}
	}


	/**
	 * Selects and picks the color of a clicked swatch.
	 *
	 * @param color swatch color
	 */
	final void pickColor(Color color)
	{
		ColorSelectionListener2[] array = changeSelection(color);
		for (int i = 0; i < array.length; i++)
		{
			array[i].colorChanged(color);
		}
		for (int i = 0; i < array.length; i++)
		{
			array[i].colorAccepted(color);
		}
	}


	/**
	 * Lets the user make another color in the color chooser and resets
	 * the selection to it.
	 */
	final void chooseOtherColor()
	{
		// a color cell's popup closes under the dialog: its editing waits for the dialog's answer
		JPopupMenu popup = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, this);
		ColorCellEditor editor = popup != null && popup.getInvoker() instanceof ColorCellEditor
			? (ColorCellEditor) popup.getInvoker() : null;
		boolean stopOnPopupClose = editor != null && editor.stopOnPopupClose;
		if (editor != null)
		{
			editor.setStopOnPopupClose(false);
		}
		Color color = Dialogs.showColorChooser(
			owner != null ? owner : this,
			TranslationManager.getInstance().translate("Select Color"),
			selectedColor);
		if (editor != null)
		{
			editor.setStopOnPopupClose(stopOnPopupClose);
		}
		if (color != null)
		{
			ColorSelectionListener2[] array = changeSelection(color);
			for (int i = 0; i < array.length; i++)
			{
				array[i].colorReset(color);
			}
		}
		else if (editor != null)
		{
			MenuSelectionManager.defaultManager().clearSelectedPath();
			editor.stopCellEditing();
		}
	}


	/**
	 * Selects a color and tells the listeners.
	 *
	 * @param color new selection
	 *
	 * @return the listeners
	 */
	private ColorSelectionListener2[] changeSelection(Color color)
	{
		Color oldColor = selectedColor;
		selectedColor = color;

		ColorSelectionListener2[] array = getListeners();
		for (int i = 0; i < array.length; i++)
		{
			array[i].selectionChanged(oldColor, color);
		}
		return array;
	}


	/** @return copy of the listeners */
	private ColorSelectionListener2[] getListeners()
	{
		ColorSelectionListener2[] array =
			new ColorSelectionListener2[listeners.size()];
		listeners.toArray(array);
		return array;
	}
}

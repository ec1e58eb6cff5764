package app.colorpicker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the {@link StandardColors} by name; selecting one tells the
 * {@link ListColorListener}s.
 */
public class ColorListPanel
extends JPanel
{
	/** List of named colors */
	private JList list;

	/** Listeners to be notified of picked colors */
	private Vector listeners = new Vector();

	/** true to preview colors while the selection is still moving */
	private boolean liveSelect;

	/** true while the selection is set from code */
	private boolean selecting;


	/** Creates the list of standard colors. */
	public ColorListPanel()
	{
		list = new JList(StandardColors.COLORS);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new NamedColorRenderer());
		list.addListSelectionListener(new ColorListSelectionListener(this));

		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, new JScrollPane(list));
	}


	/**
	 * Add a listener.
	 *
	 * @param listener to add
	 */
	public void addColorListener(
		ListColorListener listener)
	{
		listeners.add(listener);
	}


	/** @return the list of colors */
	public JList getList()
	{
		return list;
	}


	/**
	 * Set live selection: colors are previewed while the mouse still
	 * moves the selection.
	 *
	 * @param liveSelect true to enable
	 */
	public void setLiveSelect(boolean liveSelect)
	{
		this.liveSelect = liveSelect;
	}


	/**
	 * Set live updating, the same switch as {@link #setLiveSelect}.
	 *
	 * @param updating true to enable
	 */
	public void setUpdating(boolean updating)
	{
		this.liveSelect = updating;
	}


	/**
	 * Selects the entry of a color, without notifying listeners.
	 *
	 * @param color color to select
	 *
	 * @return true if the color is listed
	 */
	public boolean selectColor(Color color)
	{
		NamedColor named = StandardColors.findByColor(color);

		selecting = true;
		if (named != null)
		{
			list.setSelectedValue(named, true);
		}
		else
		{
			list.clearSelection();
		}
		selecting = false;

		return named != null;
	}


	/**
	 * Set selected color, clearing the selection if it is not listed.
	 *
	 * @param color selection
	 */
	public void setSelectedColor(Color color)
	{
		selectColor(color);
	}


	/**
	 * Tells the listeners about a color selected by the user: previewed
	 * while the selection moves (if live), previewed and confirmed once
	 * it is made.
	 *
	 * @param adjusting true while the selection is still moving
	 */
	final void onSelectionChanged(boolean adjusting)
	{
		NamedColor named = (NamedColor) list.getSelectedValue();
		if (selecting || named == null || (adjusting && !liveSelect))
		{
			return;
		}

		ListColorListener[] array = new ListColorListener[listeners.size()];
		listeners.toArray(array);
		for (int i = 0; i < array.length; i++)
		{
			array[i].colorPreviewed(named.getColor());
		}
		if (!adjusting)
		{
			for (int i = 0; i < array.length; i++)
			{
				array[i].colorConfirmed(named.getColor());
			}
		}
	}
}

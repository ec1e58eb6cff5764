/*
 * Adds a floating description window beside a combo box popup, showing the description of
 * whichever DescribedItem is highlighted in the open list. The popup list is found lazily: the
 * wrapping renderer reports each list it paints for through setList, which moves a selection
 * listener onto that list. Selection changes and deferred popup show, hide and cancel events all
 * end in refreshDescription. It reads the highlighted value only while the list is on screen and
 * passes the text to setDescription. That method creates, updates or disposes the single window
 * kept in descriptionWindow, and positionWindow places it beside the popup.
 */
package app.combo;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuListener;

/**
 * DescribedItem 仅仅作为文档。 泛型支持不够强大
 */
public class DescribedComboBox<Item extends DescribedItem<?>> extends
		JComboBox {

	/** 最大弹出宽度 */
	@SuppressWarnings("unused")
	private final int maxPopupWidth = 300;

	/** 最大弹出高度 */
	@SuppressWarnings("unused")
	private final int maxPopupHeight = 1000;

	/**
	 * Popup list the renderer last painted for; null before the first render and after setRenderer
	 * or reset.
	 */
	private JList list;
	/**
	 * Listener attached to list, kept so it can be removed when the list changes.
	 */
	private ListSelectionListener selectionListener;
	/**
	 * Text currently shown; null or empty means no window should be open.
	 */
	private String description;
	private DescriptionWindow descriptionWindow;

	/**
	 * Side of the popup the window used last; it is kept when both sides fit, so the window stays
	 * on one side while the highlight moves.
	 */
	private int alignment = SwingConstants.RIGHT;

	public DescribedComboBox() {
		super();
		installPopupListener();
	}

	public DescribedComboBox(Item[] items) {
		super(items);
		installPopupListener();
	}

	private void installPopupListener() {
		addPopupMenuListener(new PopupVisibilityListener(this));
	}

	@Override
	public void setRenderer(ListCellRenderer renderer) {
		// Detaching the current list removes its selection listener; the new wrapper re-attaches
		// whichever list it paints for next.
		setList(null);
		super.setRenderer(new RendererWrapper(this, renderer));
	}

	/**
	 * Passing the same list again does nothing, so calling this from every cell render attaches
	 * the listener only once.
	 */
	void setList(JList new_list) {
		if (list != new_list) {
			if (list != null) {
				list.removeListSelectionListener(selectionListener);
				selectionListener = null;
			}
			list = new_list;
			if (list != null) {
				selectionListener = new SelectionRefreshListener(this);
				list.addListSelectionListener(selectionListener);
			}
		}
	}

	final void refreshDescription() {
		String _description = null;
		JList _list = list;
		// A list that is not showing yields null, which hides the window, as after the popup
		// closes.
		if (_list != null && _list.isShowing()) {
			Object selectedItem = _list.getSelectedValue();
			if (selectedItem instanceof DescribedItem) {
				_description = ((DescribedItem) selectedItem).getDescription();
			}
		}
		setDescription(_description);
	}

	private void setDescription(String new_description) {
		// The identity check covers two nulls; equals covers the same text held in a different
		// string.
		if (description == new_description)
			return;
		if (description != null && description.equals(new_description))
			return;
		// Example: null to "abc" creates the window, "abc" to "xyz" updates it in place, "xyz" to
		// "" disposes it.
		if (new_description != null && new_description.length() > 0) {
			if (description != null && description.length() > 0) {
				description = new_description;
				updateDescriptionWindow(new_description);
			} else {
				description = new_description;
				showDescriptionWindow(new_description);
			}
		} else {
			description = new_description;
			hideDescriptionWindow();
		}

	}

	private void showDescriptionWindow(String new_description) {
		JList desired_list = list;
		JPopupMenu desired_popup_menu = findPopupMenu();
		DescriptionWindow existing_description_window = descriptionWindow;
		// A window is created only when none exists and the popup can be found; otherwise any
		// existing window is disposed.
		if (desired_list != null && desired_popup_menu != null
				&& existing_description_window == null) {
			DescriptionWindow new_description_window = new DescriptionWindow(
					this);
			new_description_window.setVisible(true);
			new_description_window.setText(new_description);
			positionWindow(desired_list, desired_popup_menu,
					new_description_window);
			descriptionWindow = new_description_window;
		} else {
			hideDescriptionWindow();
		}
	}

	private void updateDescriptionWindow(String new_description) {
		JList desired_list = list;
		JPopupMenu desired_popup_menu = findPopupMenu();
		DescriptionWindow description_window = descriptionWindow;
		// Without a live window or popup the window is cleared; description already holds the new
		// text, so a window is created again only after a null or empty description passes
		// through.
		if (desired_list != null && desired_popup_menu != null
				&& description_window != null) {
			description_window.setText(new_description);
			positionWindow(desired_list, desired_popup_menu, description_window);
		} else {
			hideDescriptionWindow();
		}

	}

	private void positionWindow(JList desired_list,
			JPopupMenu desired_popup_menu, DescriptionWindow description_window) {
		// Needs a selected row for getCellBounds; refreshDescription gets here only when the
		// selected value is a DescribedItem.
		Dimension sz = description_window.fitToText();
		int index = desired_list.getSelectedIndex();
		Rectangle cellRect = desired_list.getCellBounds(index, index);
		// Only the y of this point is used below, so the window's top lines up with the selected
		// cell's top on screen.
		Point location = new Point((int) cellRect.getCenterX(),
				(int) cellRect.getY());
		SwingUtilities.convertPointToScreen(location, desired_list);
		Point popup_location = desired_popup_menu.getLocationOnScreen();

		Dimension screen_sz = Toolkit.getDefaultToolkit().getScreenSize();

		int x_position_left = popup_location.x - sz.width;
		int x_position_right = popup_location.x + desired_popup_menu.getWidth();

		int y_position = location.y;

		// Clamp to the screen: with a 1080-high screen, a 120-high window and a cell top at 1000,
		// the window moves up to 960; a negative result becomes 0.
		if (y_position + sz.height > screen_sz.height) {
			y_position = screen_sz.height - sz.height;
		}
		y_position = Math.max(y_position, 0);

		// Example: popup at x 100 and 200 wide, window 250 wide, screen 1920 wide; the left side
		// would start at -150 and fails, the right side starts at 300, ends at 550 and fits.
		boolean fitLeft = x_position_left >= 0;
		boolean fitRight = x_position_right + sz.width <= screen_sz.width;

		// When neither side fits it falls back to right; when both fit the previous alignment
		// stays.
		if (fitLeft && !fitRight) {
			alignment = SwingConstants.LEFT;
		} else if (!fitLeft && fitRight) {
			alignment = SwingConstants.RIGHT;
		} else if (!fitLeft && !fitRight) {
			alignment = SwingConstants.RIGHT;
		}

		if (alignment == SwingConstants.LEFT) {
			description_window.setBounds(x_position_left, y_position, sz.width,
					sz.height);
		} else {
			description_window.setBounds(x_position_right, y_position,
					sz.width, sz.height);
		}
	}

	private void hideDescriptionWindow() {
		DescriptionWindow description_window = descriptionWindow;
		if (description_window != null) {
			description_window.setVisible(false);
			description_window.dispose();
			descriptionWindow = null;
		}
	}

	private JPopupMenu findPopupMenu() {
		JList _list = list;
		// Walks up from the list to its nearest JPopupMenu ancestor; null when the list is not
		// showing or has none.
		if (_list != null && _list.isShowing()) {
			Container p = _list.getParent();
			while (p != null) {
				if (p instanceof JPopupMenu)
					return (JPopupMenu) p;
				p = p.getParent();
			}
		}
		return null;
	}

	/**
	 * Removes every popup menu listener, not only the one this class added, so after reset popup
	 * events no longer refresh the description; super.setRenderer restores the unwrapped renderer
	 * without wrapping it again.
	 */
	public void reset() {
		hideDescriptionWindow();
		removeAllItems();
		PopupMenuListener[] listeners = getPopupMenuListeners();
		for (PopupMenuListener listener : listeners) {
			removePopupMenuListener(listener);
		}
		setList(null);
		ListCellRenderer renderer = getRenderer();
		if (renderer instanceof RendererWrapper) {
			super.setRenderer(((RendererWrapper) renderer).delegate);
		}
	}

}

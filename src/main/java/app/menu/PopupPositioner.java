package app.menu;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class PopupPositioner {
	/**
	 * Shows popup menu as a popup menu below requesting button. If popup is to
	 * wide to show left boundary of the button is considered as boundary.
	 * 
	 * @param button
	 *            button requesting the popup menu
	 * @param menu
	 *            menu to show below the button area
	 * @see #showPopup(Component, JPopupMenu, PopupAlignment)
	 */
	public static void showPopup(Component button, JPopupMenu menu) {
		showPopup(button, menu, PopupAlignment.Left);
	}
	
	/**
	 * Shows popup menu as a popup menu below requesting button. If popup is to
	 * wide to show the defined boundary is considered as boundary.
	 * 
	 * @param button
	 *            button requesting the popup menu
	 * @param menu
	 *            menu to show below the button area
	 * @param alignment
	 *            alignment if popup is wider than button
	 */
	public static void showPopup(Component button, JPopupMenu menu, PopupAlignment alignment) {
		// Bottom-left of the button, one pixel up, so the menu and the button overlap by one row.
		Point pos = new Point(0, button.getHeight() - 1);
		SwingUtilities.convertPointToScreen(pos, button);

		Rectangle bounds;
		// Bounds of the button's screen; if they cannot be read, the default screen size at the
		// origin.
		try {
			bounds = button.getGraphicsConfiguration().getBounds();
		} catch (Exception x) {
			Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
			bounds = new Rectangle(0, 0, size.width, size.height);
		}

		Dimension reqSize = menu.getPreferredSize();
		// right aligned shift the position to right bound
		if(alignment == PopupAlignment.Right) {
			// E.g. button 80 wide and menu 200 wide: x moves 120 left so the right edges line up.
			pos.x = pos.x - (reqSize.width - button.getWidth());
		}
		
		// keep the popup on the screen: move it left or above the button if needed
		int popupX = pos.x;
		// E.g. screen 0 to 1920, x 1800, width 200: the popup moves to 1720, its right edge on the
		// screen edge.
		if (pos.x + reqSize.width > (bounds.x + bounds.width - 2)) {
			popupX = bounds.x + bounds.width - reqSize.width;
		}
		
		int popupY = pos.y;
		if (pos.y + reqSize.height > (bounds.y + bounds.height - 4)) {
			// E.g. a button at y 500, 20 high, with a 300 high menu: pos.y is 519 and the popup
			// goes to 199, ending one pixel above the button.
			popupY = pos.y - button.getHeight() - reqSize.height;
		}
		
		pos = new Point(popupX, popupY);

		// show the menu relative to the outermost invoker
		Component invoker = findRootInvoker(button);
		SwingUtilities.convertPointFromScreen(pos, invoker);

		menu.show(invoker, pos.x, pos.y);
	}
	
	/**
	 * Climbs parents, jumping from each popup menu to its invoker. If a popup menu was crossed, it
	 * returns the topmost ancestor reached; otherwise it returns the button itself. Null gives
	 * null.
	 */
	public static Component findRootInvoker(Component button) {
		if(button == null) {
			return null;
		}
		
		Stack<Component> parents = new Stack<Component>();
		Component member = button.getParent();
		boolean foundPopup = false;
		while (member != null) {
			parents.push(member);
			if (member instanceof JPopupMenu) {
				member = ((JPopupMenu)member).getInvoker();
				foundPopup = true;
			} else {
				member = member.getParent();
			}
		}

		if(foundPopup && !parents.isEmpty()) {
			return parents.peek();
		}
		
		return button;
	}
	
	// makes PopupFactory use heavyweight popups (separate windows) for the component

	public static void forceHeavyweightPopup(JComponent component) {
		setForceHeavyweightPopup(component, true);
	}
	
	/**
	 * Looks the Swing client key up by reflection and does nothing if it cannot be found; false
	 * removes the property.
	 */
	public static void setForceHeavyweightPopup(JComponent component, boolean forceHeavyweight) {
		try {
			Class<?> clazz = Class.forName("javax.swing.ClientPropertyKey");
			if (clazz != null) {
				Field field = clazz.getField("PopupFactory_FORCE_HEAVYWEIGHT_POPUP");
				if (field != null) {
					field.setAccessible(true);
					Object clientKey = field.get(null);
					if (clientKey != null) {
						component.putClientProperty(clientKey, forceHeavyweight ? Boolean.TRUE : null);
					}
				}
			}
		} catch (Exception x) {
		}
	}
}

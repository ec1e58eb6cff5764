/*
 * Popup menu that builds separators and labelled entries through an optional MenuItemFactory
 * shared by all instances, and corrects popup windows that appear on the wrong screen. show calls
 * relocateSubmenus, which queues a WindowDeviceFixer for the enclosing popup window. It also
 * attaches a MenuShowingTracker to each submenu's popup once, so that submenus get the same
 * correction each time they appear.
 */
package app.menu;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class ExtendedPopupMenu extends JPopupMenu {
	/**
	 * Static, so one factory serves every menu; while it is null, plain Swing separators are used.
	 */
	private static MenuItemFactory itemFactory;
	
	public static void setItemFactory(MenuItemFactory itemFactory) {
		ExtendedPopupMenu.itemFactory = itemFactory;
	}
	
	public ExtendedPopupMenu() {
	}
	
	@Override
	public void addSeparator() {
		if (itemFactory != null) {
			add(itemFactory.createSeparator());
			return;
		}
		
		super.addSeparator();
	}
	
	/**
	 * Without a factory the text is dropped and a plain separator is appended; that separator is
	 * the last child, so it is returned.
	 */
	public static Component addEntry(JPopupMenu menu, String text) {
		Component item;
		if (itemFactory != null) {
			item = itemFactory.createItem(text);
			menu.add(item);
		} else {
			// fall back to a plain separator
			menu.addSeparator();
			item = menu.getComponent(menu.getComponentCount() - 1);
		}
		return item;
	}
	
	public Component addEntry(String text) {
		return addEntry(this, text);
	}
	
	public Component addEntryAt(String text, int index) {
		return addEntryAt(this, text, index);
	}
	
	/**
	 * index follows Container.add: -1 appends, and an index outside the valid range throws.
	 */
	public static Component addEntryAt(JPopupMenu menu, String text, int index) {
		Component item;
		if (itemFactory != null) {
			item = itemFactory.createItem(text);
			menu.add(item, index);
		} else {
			// simplest solution doesn't use text
			item = addSeparatorAt(menu, index);
		}
		return item;
	}
	
	public Component addSeparatorAt(int index) {
		return addSeparatorAt(this, index);
	}
	
	public static Component addSeparatorAt(JPopupMenu menu, int index) {
		Separator item = new JPopupMenu.Separator();
		menu.add(item, index);
		return item;
	}
	
	public ExtendedPopupMenu(String title) {
		super(title);
	}
	
	@Override
	public void show(Component invoker, int x, int y) {
		// fix the popup window location when the invoker is on another screen
		super.show(invoker, x, y);
		relocateSubmenus(this, invoker);
	}
	
	public static void relocateSubmenus(JPopupMenu t, Component invoker) {
		// invokeLater makes the screen check run after the current show has finished.
		Window w = findPopupWindow(t);
		if (w != null)
			SwingUtilities.invokeLater(new WindowDeviceFixer(invoker, w, t));
		
		for (Component c: t.getComponents()) {
			if (c instanceof JMenu) {
				JMenu m = (JMenu)c;
				// The client property marks a submenu, so repeated shows do not attach another
				// tracker to it.
				if (m.getClientProperty("fixPopupLocation") == null) {
					m.putClientProperty("fixPopupLocation", Boolean.TRUE);
					
					JPopupMenu p = m.getPopupMenu();
					// The tracker registers its listeners in its constructor, so the new object
					// needs no reference kept here.
					new MenuShowingTracker(p, p, invoker);
				}
			}
		}
	}
	
	/**
	 * Walks up the parents to the first Window and returns it only if its type is POPUP. A menu
	 * shown as a lightweight popup inside an ordinary frame therefore gives null and gets no
	 * screen correction.
	 */
	private static Window findPopupWindow(Component component)
	{
		if(component instanceof Window) {
			Window w = (Window)component;
			if(Window.Type.POPUP == w.getType()) {
				return (Window)component;
			} else {
				return null;
			}
		}
		if(component != null) {
			return findPopupWindow(component.getParent());
		} else {
			return null;
		}
	}
}

/*
 * Contract for an item held by an ItemSection: it attaches to and reports its section and supplies
 * title, header and body. It exposes state, refresh actions and per-component colouring.
 */
package app.update.gui;

import java.awt.Color;

import javax.swing.JComponent;

public interface SectionHandle {

	public void attach(ItemSection section);

	ItemSection getOwner();

	String getTitle();
	boolean isEnabled();
	void refresh();
	void reset();
	void update();
	JComponent getBody();
	JComponent getHeader();
	boolean isCollapsed();
	Color colorFor(JComponent c);
	void applyColor(JComponent c);
	JComponent wrapComponent(JComponent component);

}

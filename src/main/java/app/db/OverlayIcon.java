/*
 * Wraps an icon so that after the icon draws, the owning button paints a selection border over the
 * rectangle the icon covers at that position; both dimensions come unchanged from the wrapped
 * icon.
 */
package app.db;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;

class OverlayIcon implements Icon {

	private final Icon icon;

	final StatefulButton owner;

	public OverlayIcon(StatefulButton owner, Icon icon) {
		this.owner = owner;
		this.icon = icon;
	}

	@Override
	public void paintIcon(Component component, Graphics g, int x, int y) {
		icon.paintIcon(component, g, x, y);
		owner.paintSelectionBorder(g, new Rectangle(x, y, getIconWidth(), getIconHeight()));
	}

	@Override
	public int getIconWidth() {
		return icon.getIconWidth();
	}

	@Override
	public int getIconHeight() {
		return icon.getIconHeight();
	}
}

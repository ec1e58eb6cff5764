/*
 * Paints a wrapped icon scaled and antialiased on a copy of the graphics context. It marks itself
 * as UIResource so that Swing look-and-feel code treats it as a default resource. Sizes are
 * recomputed from the wrapped icon on each call.
 */
package app.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.plaf.UIResource;

class ScaledUIResourceIcon implements Icon, UIResource {

	private Icon icon;
	private float scale;

	public ScaledUIResourceIcon(Icon icon, float scale) {
		this.icon = icon;
		this.scale = scale;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Painting on g.create() and disposing the copy leaves the caller's transform and hints
		// unchanged. The cast requires a Graphics2D context.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.scale(scale, scale);
			icon.paintIcon(c, g2, (int) (x / scale), (int) (y / scale));
		} finally {
			g2.dispose();
		}
	}

	@Override
	public int getIconWidth() {
		return (int) (icon.getIconWidth() * scale);
	}

	@Override
	public int getIconHeight() {
		return (int) (icon.getIconHeight() * scale);
	}

}

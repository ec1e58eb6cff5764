/*
 * Paints a disclosure triangle whose direction follows the visibility of the CollapsePane it
 * watches: pointing down while the pane is shown and right while it is hidden. The triangle fills
 * a half-size square centred in the scaled 16-pixel icon. It is drawn first in light gray one
 * pixel lower as a shadow, then in dark blue on top.
 */
package app.update.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

import app.util.ScaleManager;

class ArrowIcon implements Icon {
	private CollapsePane target;

	public ArrowIcon(CollapsePane pane) {
		target = pane;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {

		int iconWidth = getIconWidth();
		int iconHeight = getIconHeight();

		// find a half-size square centered within the icon
		int w = iconWidth / 2;
		int h = iconHeight / 2;

		// These offsets centre the half-size square; at a scale of 1 the icon is 16 by 16, so w =
		// h = 8 and dx = dy = 4.
		int dx = (iconWidth - w) / 2;
		int dy = (iconHeight - h) / 2;

		Graphics2D g2 = null;
		Object oldRenderer = null;
		if (g instanceof Graphics2D) {
			g2 = (Graphics2D) g;

			// The previous antialiasing hint is saved so it can be put back after painting; a
			// plain Graphics skips both the change and the restore.
			oldRenderer = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);

			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		}

		g.translate(x + dx, y + dy);

		int[] xp;
		int[] yp;
		if (target.isVisible()) {
			// down arrow
			// (0,0) (w,0) (w/2,h)
			xp = new int[] { 0, w, w / 2 };
			yp = new int[] { 1, 1, h }; // 1 for small vertical shift visually

		} else {
			// right arrow
			// (0,0) (w,h/2) (0,h)
			xp = new int[] { 0, w, 0 };
			yp = new int[] { 0, h / 2, h };
		}

		g.translate(0, 1);
		g.setColor(Color.LIGHT_GRAY);
		g.fillPolygon(xp, yp, xp.length);

		g.translate(0, -1);
		g.setColor(new Color(50, 66, 118));
		g.fillPolygon(xp, yp, xp.length);

		// reset the translation
		g.translate(-x - dx, -y - dy);

		// Restores the caller's hint so antialiasing does not carry over into later painting on
		// the same context.
		if (g2 != null) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldRenderer);
		}

	}

	public int getIconWidth() {
		return ScaleManager.getInstance().scaleInt(16);
	}

	public int getIconHeight() {
		return ScaleManager.getInstance().scaleInt(16);
	}

}

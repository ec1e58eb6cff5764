/*
 * Wraps an icon and paints it through a scaled Graphics2D transform. Width and height are computed
 * once at construction by multiplying by the scale and truncating. Example: a 16 by 16 icon at
 * scale 1.5 reports 24 by 24.
 */
package app.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;

class ScaledIcon implements Icon {
	
	private final Icon icon;
	private final float scale;
	
	private final int width;
	private final int height;

	public ScaledIcon(Icon icon, float scale) {
		this.icon = icon;
		this.scale = scale;
		this.width = (int) (icon.getIconWidth() * this.scale);
		this.height = (int) (icon.getIconHeight() * this.scale);
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			AffineTransform at = g2.getTransform();
			try {
				g2.scale(scale, scale);
				// x and y are divided by the scale so that, after g2.scale, the icon lands at the
				// original device position. The transform is restored in finally. A context that
				// is not Graphics2D paints unscaled.
				icon.paintIcon(c, g2, (int) (x / scale), (int) (y / scale));
			} finally {
				g2.setTransform(at);
			}
		} else {
			icon.paintIcon(c, g, x, y);
		}
	}

	@Override
	public int getIconWidth() {
		return width;
	}

	@Override
	public int getIconHeight() {
		return height;
	}

}

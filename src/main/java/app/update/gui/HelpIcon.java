/*
 * Paints a scaled 16-pixel square icon: a dark green fill with a darker one-pixel border and a
 * white question mark centred in it. The glyph's font size is 80% of the icon width, so 12.8 at a
 * scale of 1.
 */
package app.update.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.Icon;

import app.util.ScaleManager;

public class HelpIcon implements Icon {
	public void paintIcon(Component c, Graphics g, int x, int y) {
		int w = getIconWidth();
		int h = getIconHeight();

		g.translate(x, y);

		g.setColor(Color.green.darker());
		g.fillRect(0, 0, w, h);

		g.setColor(Color.green.darker().darker());
		// Width and height minus one keep the outline inside the filled area.
		g.drawRect(0, 0, w - 1, h - 1);

		g.setColor(Color.white);
		Font font = g.getFont();
		font = font.deriveFont(w * 0.8f);
		g.setFont(font);
		FontMetrics fontMetrics = g.getFontMetrics();
		String text = "?";
		int cw = fontMetrics.stringWidth(text);
		int ch = fontMetrics.getHeight();
		int cx = (w - cw) / 2;
		// Centres the text's line box vertically, then moves down by the ascent because drawString
		// takes the baseline; with height 16 and a line height of 14 the box top sits at 1 and the
		// baseline at 1 plus the ascent.
		int cy = (h - ch) / 2 + fontMetrics.getAscent();
		g.drawString(text, cx, cy);

		g.translate(-x, -y);

	}

	public int getIconWidth() {
		return ScaleManager.getInstance().scaleInt(16);
	}

	public int getIconHeight() {
		return ScaleManager.getInstance().scaleInt(16);
	}

}

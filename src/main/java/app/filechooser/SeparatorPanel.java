/*
 * Panel that paints as usual and then draws a gray line along its bottom pixel row.
 */
package app.filechooser;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class SeparatorPanel extends JPanel {
	SeparatorPanel(FileChooser owner) {
		this.owner = owner;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(Color.GRAY);
		// getHeight() - 1 and getWidth() - 1 are the last pixel row and column inside the panel's
		// bounds.
		g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
	}
	final FileChooser owner;
}

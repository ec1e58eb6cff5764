/*
 * Label for the selected product's name that enables antialiasing on its Graphics2D before normal
 * JLabel painting.
 */
package app.launcher;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

class ProductNameLabel extends JLabel {
	
	ProductNameLabel(LauncherWindow owner, String text) {
		super(text);
		this.owner = owner;
	}
	
	final LauncherWindow owner;

	  @Override
	  protected void paintComponent(Graphics g) {
		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paintComponent(g);
	  }
};

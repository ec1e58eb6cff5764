/*
 * Arrow half of the drop-down control: it paints itself and its bevel only while the owner's
 * arrowVisible flag is set, and shows the owner's tooltip.
 */
package app.db;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

class ArrowButton2 extends StatefulButton {

	final DropDownButton owner;

	ArrowButton2(DropDownButton owner2, ImageIcon icon) {
		super(icon);
		this.owner = owner2;
	}

	@Override
	public void paint(Graphics g) {
		if (owner.arrowVisible) {
			super.paint(g);
			owner.paintArrowBorder(g);
		}
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		return owner.getToolTipText();
	}
}

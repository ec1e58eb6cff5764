/*
 * Main half of the control: it paints its normal content, draws the owner's bevel on top, and
 * shows the owner's tooltip.
 */
package app.db;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

class MainButton2 extends StatefulButton {

	final DropDownButton owner;	

	MainButton2(DropDownButton owner) {
		this.owner = owner;
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		return owner.getToolTipText();
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		owner.paintMainBorder(g);
	}
}

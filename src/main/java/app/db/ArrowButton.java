/*
 * Drop-down arrow half of a SplitButton: paints the usual button, then lets the owner draw the
 * state frame on top, and shows the owner's tooltip.
 */
package app.db;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

class ArrowButton
extends JButton {
	
	final SplitButton owner;
	
	ArrowButton(SplitButton owner, Icon icon) {
		super(icon);
		this.owner = owner;
	}
	
	@Override
	public void paint(Graphics g) {
        super.paint(g);
        owner.paintArrowFrame(g);
    }

	@Override
	public String getToolTipText(MouseEvent event) {
        return owner.getToolTipText();
    }

}

/*
 * Main half of a SplitButton: paints the standard button, then the owner's hover or pressed frame
 * over it, and reports the owner's tooltip.
 */
package app.db;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

class MainButton
extends JButton {
	
	final SplitButton owner;
	
	MainButton(SplitButton owner) {
		this.owner = owner;
	}
	
	@Override
	public String getToolTipText(MouseEvent event) {
        return owner.getToolTipText();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        owner.paintMainFrame(g);
    }

}

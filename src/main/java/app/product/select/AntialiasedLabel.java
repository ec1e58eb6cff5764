/*
 * Label that paints its text with antialiasing turned on and puts back the previous hint
 * afterwards.
 */
package app.product.select;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

class AntialiasedLabel extends JLabel {

    final ProductGroupView owner;
    
    AntialiasedLabel ( ProductGroupView owner, String text ) {
        super(text);
        this.owner = owner;
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        Object old = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        super.paintComponent(g);
        // The hint is put back because the same Graphics is used afterwards to paint the border
        // and children.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
    }
}

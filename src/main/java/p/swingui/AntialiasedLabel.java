/*
 * Paints a Swing label with text anti-aliasing switched on only while the standard label painting
 * runs, then returns the graphics context to its prior hint.
 */
package p.swingui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * This is a Swing label that renders text with anti-alias option turned on.
 * 
 */
final class AntialiasedLabel extends JLabel {
    AntialiasedLabel(String text) {
        super(text);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;

        final Object savedHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        super.paintComponent(g);

        // The Graphics object is reused for later painting, so the saved hint has to go back.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedHint);
    }
}

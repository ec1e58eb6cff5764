/*
 * Label that paints its text with an antialiasing hint set on the supplied graphics before the
 * normal label painting and restored after it.
 */
package app.ui3;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * <p>Label painted with antialiasing.</p>
 */
final class AntialiasedLabel extends JLabel {
    AntialiasedLabel(String str) {
        super(str);
    }

    @Override
    protected void paintComponent(Graphics g) {
        AntialiasedGraphics antialiasedG = new AntialiasedGraphics(g);
        super.paintComponent(g);
        antialiasedG.restore();
    }
}

/*
 * Titled border that draws its line and title through the standard TitledBorder painting, with
 * antialiasing turned on around it.
 */
package app.ui3;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.TitledBorder;

public class AntialiasedTitledBorder extends TitledBorder {
    public AntialiasedTitledBorder(String title) {
        super(title);
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y,
            int width, int height) {
        // Created before super.paintBorder so the title text is drawn with the antialiasing hint,
        // and restored once painting is done.
        AntialiasedGraphics antialiasedG = new AntialiasedGraphics(g);
        super.paintBorder(c, g, x, y, width, height);
        antialiasedG.restore();
    }
}

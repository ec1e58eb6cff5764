package p.swingui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.TitledBorder;

/**
 * This class helps render titled border which uses anti-alias when the text is to be rendered.
 * 
 */
public class AntialiasedTitledBorder extends TitledBorder {

    /**
     * Creates a TitledBorder instance with the specified title.
     * 
     * @param title
     *            the title for the border
     */
    public AntialiasedTitledBorder(String title) {
        super(title);
    }

    /**
     * Paints the border for the specified component with the specified position and size.
     * 
     * @param c
     *            the component for which this border is being painted
     * @param g
     *            the paint graphics
     * @param x
     *            the x position of the painted border
     * @param y
     *            the y position of the painted border
     * @param width
     *            the width of the painted border
     * @param height
     *            the height of the painted border
     */
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        // Anti-aliasing is switched on only while the border and its title are painted.
        AntialiasingScope scope = new AntialiasingScope(g);
        super.paintBorder(c, g, x, y, width, height);
        scope.restore();
    }

}

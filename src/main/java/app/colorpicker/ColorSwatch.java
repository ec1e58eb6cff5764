/*
 * Paints one color as a sunken square. Dark gray and gray bevel lines run along the top and left,
 * white along the bottom and right, and the color fills the inside; every offset is scaled. The
 * tooltip shows the color's RGB components. With no color set the square is filled white and no
 * tooltip appears.
 */
package app.colorpicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import app.graphics.ShapePainter;
import app.util.ScaleManager;

/**
* A component that displays a single swatch of color entry.
*/

public class ColorSwatch extends JComponent {
    
    private Color color;

    /**
     * Sets default size.
     */
    public ColorSwatch() {
        setPreferredSize(ScaleManager.getInstance().scaleDimension(new Dimension(20, 20)));
        // A non-null tooltip text registers the component with Swing's tooltip manager, which then
        // asks getToolTipText(MouseEvent) for the real tip.
        setToolTipText("");
    }
    
    public void paint(Graphics g) {
        super.paint(g);
        int width = getWidth();
        int height = getHeight();
        g.setColor(Color.darkGray);
        // Outer bevel: a dark gray top row and left column, then a white right column and bottom
        // row.
        drawSegment(g, 0, 0, width - scale(2), 0);
        drawSegment(g, 0, scale(1), 0, height - scale(2));
        
        g.setColor(Color.white);
        drawSegment(g, width - scale(1), 0, width - scale(1), height - scale(1));
        drawSegment(g, 0, height - scale(1), width - scale(2), height - scale(1));
        
        g.setColor(Color.gray);
        // Inner bevel: gray lines one scaled pixel in from the top and left.
        drawSegment(g, scale(1), scale(1), width - scale(3), scale(1));
        drawSegment(g, scale(1), scale(2), scale(1), height - scale(3));
        
        g.setColor(getColor() == null ? Color.white : getColor());
        // The fill leaves a 2-pixel margin on each side. At scale 1 a 20x20 swatch is filled 16x16
        // starting at (2,2).
        g.fillRect(scale(2), scale(2), width - scale(4), height - scale(4));
    }

    private static int scale(int value) {
        return ScaleManager.getInstance().scaleInt(value);
    }

    private static void drawSegment(Graphics g, int x1, int y1, int x2, int y2) {
        ShapePainter.getInstance().drawLine(g, (float)x1, (float)y1, (float)x2, (float)y2);
    }
    
    public ColorSwatch(Color aColor) {
        this();
        setColor(aColor);
    }    
    
    /**
     * Sets the color for this swatch.
     */
    public void setColor(Color newColor) {
        // No repaint is triggered here; the caller must repaint to show the new color.
        color = newColor;
    }
    
    /**
     * Returns the color of this swatch.
     */
    public Color getColor() {
        return color;
    }
    
    /**
     * Used to display the RGB values for this colour.
     */
    public String getToolTipText(MouseEvent event) {
        // With no color the tip stays null, so no tooltip is shown.
        String tip = null;
        if(color != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(color.getRed());
            sb.append(", ");
            sb.append(color.getGreen());
            sb.append(", ");
            sb.append(color.getBlue());
            
            tip = sb.toString();
        }
        return tip;
    }
}

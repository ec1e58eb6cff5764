package app.colorpicker;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * For displaying a togglebutton which contains a small pattern on the button face.
 */

public class PatternToggleButton extends JToggleButton {
    
    private int pattern;
    
    /**
     * Static, so all pattern buttons share one color pair; changing it affects every button on its
     * next paint.
     */
    private static Color firstColor;
    private static Color secondColor;

    /**
     * Constructor.
     *
     * @param value index of a predefined GradientSettingsPanel pattern.
     */
    public PatternToggleButton(int value) {
        pattern = value;
    }
    
    /**
     * Set the first colour that will be used to display the pattern (regardless of which actual pattern is being displayed).
     */
    public static void setFirstColor(Color c) {
        // A null argument is ignored and keeps the previous color. Alpha is forced to 255 so the
        // pattern face is always opaque.
        if(c != null) {
            if(c.getAlpha() != 255){
                c = new Color(c.getRed(), c.getGreen(), c.getBlue(), 255);
            }
            firstColor = c;
        }
    }
    
    /**
     * Set the second colour that will be used to display the pattern (regardless of which actual pattern is being displayed).
     */
    public static void setSecondColor(Color c) {
        if(c != null) {
            if(c.getAlpha() != 255){
                c = new Color(c.getRed(), c.getGreen(), c.getBlue(), 255);
            }
            secondColor = c;
        }
    }
    
    public void paint(Graphics g) {
        
        // The background is set before super.paint so the swap shows in this same paint.
        if(isWorkshopLookAndFeel()) {
            if (isSelected()) {
                setBackground(UIManager.getColor("ToggleButton.background"));
            }
            else {
                setBackground(UIManager.getColor("Tree.selectionBackground"));
            }
        }
        
        super.paint(g);
        Graphics2D g2 = (Graphics2D)g;
        int width = getWidth();
        int height = getHeight();
        
        Rectangle rect;
        // The inset is a fixed 8 unscaled pixels on each side; for example, a 40x30 button gets a
        // 24x14 pattern box.
        rect = new Rectangle(8, 8, width - 16, height - 16);
        g2.setPaint(GradientSettingsPanel.createGradientPaint(pattern, rect ,firstColor, secondColor));
        g2.fill(rect);
        
        g2.setPaint(Color.black);
        g2.draw(rect);
        
        // A disabled button is washed out by light gray at alpha 200 of 255 over the whole face.
        if (!isEnabled()) {
            rect = new Rectangle(0, 0, width - 1, height - 1);
            Color c = Color.lightGray;
            g2.setPaint(new Color(c.getRed(), c.getGreen(), c.getBlue(), 200));
            g2.fill(rect);
        }
    }
    
    public int getPattern() {
        return pattern;
    }
    
    /**
     * Utility method to test if LookAndFeel is Workshop.
     */
    private static boolean isWorkshopLookAndFeel() {
        LookAndFeel current = UIManager.getLookAndFeel();
        if(current != null) {
            return "Workshop".equals(current.getName());
        }
        else {
            return false;
        }
    }
}

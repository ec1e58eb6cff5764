/*
 * Measures the usable width inside a component: its current width less a margin and, for Swing
 * components, the left and right insets, recomputed on every measure() call. Example: width 300,
 * scaled margin 10 and insets of 4 and 6 give 280.
 */
package ui.layout;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JComponent;

import app.util.ScaleManager;

public class ComponentMeasurer implements Measurer {
    
    private Component component;
    private int margin = 0;
    
    public ComponentMeasurer(Component component) {
        this.component = component;
    }
    
    /** Expects the specified margin in 100% scale. The scaling will be done automatically */
    public ComponentMeasurer setMargin(int value) {
        margin = ScaleManager.getInstance().scaleInt(value);
        return this;
    }
    
    @Override
    public int measure() {
        int width = component.getWidth() - margin;

        if(component instanceof JComponent) {
            Insets insets = ((JComponent) component).getInsets();
            width -= insets.left + insets.right;
        }
        
        return width;
    }

}

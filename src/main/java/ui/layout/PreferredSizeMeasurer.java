/*
 * Reports the component's current preferred width as the available width, with no margin or inset
 * subtracted.
 */
package ui.layout;

import javax.swing.JComponent;

public class PreferredSizeMeasurer implements Measurer {
    
    private JComponent component;
    
    public PreferredSizeMeasurer(JComponent component) {
        this.component = component;
    }
    
    @Override
    public int measure() {
        return component.getPreferredSize().width;
    }

}

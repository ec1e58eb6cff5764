package app.ui2;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Gives all added components the preferred width of the widest one.
 */
public class ComponentWidthEqualizer {
	
    private ArrayList components = new ArrayList(10);
    
    public void addComponent(JComponent c) {
        components.add(c);
    }
    
    public void clearComponents() {
        components.clear();
    }
	
    /**
     * setPreferredSize pins each size, so a later call measures the pinned widths rather than
     * current content. Heights are kept. An empty list changes nothing.
     */
    public void equalizeWidths() {
        int largestWidth = 0;
		
        // Find the largest width:

        for (Iterator i = components.iterator(); i.hasNext();) {
            JComponent c = (JComponent) i.next();
            int w = c.getPreferredSize().width;
            if (w > largestWidth)
                largestWidth = w;
        }
		
        // Explicity set the width of each component:

        for (Iterator i = components.iterator(); i.hasNext();) {
            JComponent c = (JComponent) i.next();
            Dimension d = c.getPreferredSize();
            c.setPreferredSize(new Dimension(largestWidth, d.height));
        }
    }
}

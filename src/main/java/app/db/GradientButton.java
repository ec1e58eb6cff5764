/*
 * While checked and enabled, fills the whole button with a vertical two-color gradient and
 * outlines it, then lets the normal button painting draw icon and text on top; the inherited
 * raised or sunken frame is switched off.
 */
package app.db;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.UIManager;

import app.ui2.ComponentHelper;

public class GradientButton extends StatefulButton {

    private static final Color BORDER_COLOR = new Color(126, 180, 234);
	/**
	 * Both gradient colors are fixed once at class load: set light blues when the focus-highlight
	 * flag is off, otherwise the panel background brightened, over the plain one.
	 */
	private static final Color GRADIENT_TOP = !ComponentHelper.getFocusHighlightEnabled() ? new Color(218, 236, 252) : UIManager.getColor("Panel.background").brighter();
	
	private static final Color GRADIENT_BOTTOM = !ComponentHelper.getFocusHighlightEnabled() ? new Color(196, 224, 252) : UIManager.getColor("Panel.background");

    public GradientButton(String title, Icon icon) {
        super(title, icon);
        setPaintBorderEnabled(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
    	if (isChecked() && isEnabled()) {
	        // Painting goes to a copy of the graphics so the gradient paint does not carry into
	        // super's painting; finally disposes it.
	        Graphics2D g2d = (Graphics2D) g.create();
	        try {
	            g2d.setPaint(new GradientPaint(0, 0, GRADIENT_TOP, 0, getHeight() - 1,
	            		GRADIENT_BOTTOM));
	
	            g2d.fillRect(0, 0, getWidth() - 1, getHeight() - 1);
	            g2d.setColor(BORDER_COLOR);
	            g2d.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	        } finally {
	            g2d.dispose();
	        }
    	}

        super.paintComponent(g);
    }

}

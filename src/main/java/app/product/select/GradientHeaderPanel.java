/*
 * Panel that fills its whole area with a vertical gradient, from the theme's primary colour at the
 * top to its secondary colour at the bottom, then paints as a normal panel on top of it.
 */
package app.product.select;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import app.product2.ProductTheme;

class GradientHeaderPanel extends JPanel {

    final ProductTheme productGroup;
    final ProductGroupView owner;
    
    GradientHeaderPanel ( ProductGroupView owner, LayoutManager layout, ProductTheme productGroup ) {
        super ( layout );
        this.owner = owner;
        this.productGroup = productGroup;
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        g2d.setPaint(new GradientPaint(0,0,productGroup.getPrimaryColor(), 0, getHeight(), productGroup.getSecondaryColor()));
        g2d.fillRect(0, 0, getWidth(), getHeight());
        // This runs after the fill; because the panel is set non-opaque, the base call paints no
        // background over the gradient.
        super.paintComponent(g);
    }
}

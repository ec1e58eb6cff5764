/*
 * Paints one line from the top-left to the bottom-right corner in the foreground colour; a finally
 * block restores the colour and the StrokeOverride state.
 */
package app.ui2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

import app.ui3.StrokeOverride;
import app.util.ScaleManager;

/**
 * A component that draws a thin diagonal line in its foreground color.
 */
public class DiagonalLineComponent extends JComponent {
    public DiagonalLineComponent(Color color) {
        setForeground(color);
        setOpaque(false);
        // The scaled one-pixel preferred size leaves the real extent to the layout.
        setPreferredSize(ScaleManager.getInstance().scaleDimension(new Dimension(1, 1)));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        StrokeOverride override = new StrokeOverride(g);
        Color oldColor = g.getColor();
        try {
            g.setColor(getForeground());
            // Subtracting one puts the end point on the last pixel inside the component.
            g.drawLine(0, 0, getWidth() - 1, getHeight() - 1);
        } finally {
            g.setColor(oldColor);
            override.restore();
        }
    }
}

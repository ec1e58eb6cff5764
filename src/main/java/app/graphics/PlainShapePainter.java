/*
 * Draws shape outlines with the stock one-pixel Graphics calls, shrinking each size by one so that
 * every outline spans exactly width by height pixels.
 */
package app.graphics;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;

class PlainShapePainter implements ShapeStrategy {
    @Override
    public void drawRect(Graphics g, int x, int y, int width, int height) {
        // Graphics.drawRect covers width+1 by height+1 pixels, so a width of 10 is passed as 9 to
        // cover 10 pixels.
        g.drawRect(x, y, width - 1, height - 1);
    }

    @Override
    public void drawOval(Graphics g, int x, int y, int width, int height) {
        g.drawOval(x, y, width - 1, height - 1);
    }

    private final BasicStroke stroke = new BasicStroke(1.0f);

    private final Line2D line = new Line2D.Float();

    @Override
    public void drawLine(Graphics g, float x1, float y1, float x2, float y2) {
        // Lines are drawn only on a Graphics2D; any other Graphics draws nothing. The caller's
        // stroke is restored in finally even if drawing throws.
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            Stroke previousStroke = g2.getStroke();
            try {
                drawLineWithStroke(x1, y1, x2, y2, g2);
            } finally {
                g2.setStroke(previousStroke);
            }
        }
    }

    private void drawLineWithStroke(float x1, float y1, float x2, float y2, Graphics2D g2) {
        g2.setStroke(stroke);
        line.setLine(x1, y1, x2, y2);
        g2.draw(line);
    }

    @Override
    public void drawRoundRect(Graphics g, int x, int y, int width, int height, float arcWidth,
                              float arcHeight) {
        g.drawRoundRect(x, y, width - 1, height - 1, (int) arcWidth, (int) arcHeight);
    }
}

/*
 * Draws outlines with a BasicStroke whose width is the ScaleManager scale factor, read once at
 * construction, so lines thicken with the display scale. Rectangles and ovals go through drawShape
 * and strokeShape, while round rectangles and lines use their own stroke methods. Each entry point
 * acts only on a Graphics2D and restores the caller's stroke afterwards. One reusable geometry
 * object per shape kind is kept in a field and reset on every call.
 */
package app.graphics;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;

import app.util.ScaleManager;

class StrokedShapePainter implements ShapeStrategy {
    private final BasicStroke stroke = new BasicStroke(ScaleManager.getInstance().getScaleFactor());

    private final Rectangle2D rect = new Rectangle2D.Float();

    @Override
    public void drawRect(Graphics g, int x, int y, int width, int height) {
        drawShape(g, x, y, width, height, rect);
    }

    private final RoundRectangle2D roundRect = new RoundRectangle2D.Float();

    @Override
    public void drawRoundRect(Graphics g, int x, int y, int width, int height, float arcWidth,
                              float arcHeight) {
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            Stroke previousStroke = g2.getStroke();
            try {
                strokeRoundRect(x, y, width, height, arcWidth, arcHeight, g2);
            } finally {
                g2.setStroke(previousStroke);
            }
        }
    }

    private void drawShape(Graphics g, int x, int y, int width, int height, RectangularShape shape) {
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            Stroke previousStroke = g2.getStroke();
            try {
                strokeShape(x, y, width, height, g2, shape);
            } finally {
                g2.setStroke(previousStroke);
            }
        }
    }

    /**
     * The frame is inset by half the stroke width because a stroke is centred on its path. With
     * scale 2, x=10 and width 20 give a frame starting at 11 with width 18, and its stroke paints
     * exactly from 10 to 30.
     */
    private void strokeShape(int x, int y, int width, int height, Graphics2D g2, RectangularShape shape) {
        g2.setStroke(stroke);
        final float strokeWidth = stroke.getLineWidth();
        shape
                .setFrame(x + strokeWidth / 2, y + strokeWidth / 2, width - strokeWidth, height - strokeWidth);
        g2.draw(shape);
    }

    private void strokeRoundRect(int x, int y, int width, int height, float arcWidth, float arcHeight, Graphics2D g2) {
        g2.setStroke(stroke);
        final float strokeWidth = stroke.getLineWidth();
        // This uses the same half-width inset as strokeShape, while the arc sizes are passed
        // unchanged.
        roundRect.setRoundRect(x + strokeWidth / 2, y + strokeWidth / 2, width - strokeWidth, height - strokeWidth,
                arcWidth, arcHeight);
        g2.draw(roundRect);
    }

    private final Ellipse2D ellipse = new Ellipse2D.Float();

    @Override
    public void drawOval(Graphics g, int x, int y, int width, int height) {
        drawShape(g, x, y, width, height, ellipse);
    }

    private final Line2D line = new Line2D.Float();

    @Override
    public void drawLine(Graphics g, float x1, float y1, float x2, float y2) {
        // Line endpoints are not inset, so the stroke extends half its width on each side of the
        // line.
        if (g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            Stroke previousStroke = g2.getStroke();
            try {
                strokeLine(x1, y1, x2, y2, g2);
            } finally {
                g2.setStroke(previousStroke);
            }
        }
    }

    private void strokeLine(float x1, float y1, float x2, float y2, Graphics2D g2) {
        g2.setStroke(stroke);
        line.setLine(x1, y1, x2, y2);
        g2.draw(line);
    }
}

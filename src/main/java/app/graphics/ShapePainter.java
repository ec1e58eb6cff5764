/*
 * Single shared entry point for outline drawing. It forwards every call to one strategy, picked
 * when the instance is first created: StrokedShapePainter when ScaleManager reports scaling,
 * otherwise PlainShapePainter. The choice stays fixed for the life of the instance, so a later
 * change in scaling is not picked up. The geometry overloads convert their shapes to the int or
 * float forms and reuse the primitive methods.
 */
package app.graphics;

import java.awt.Graphics;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import app.util.ScaleManager;

public class ShapePainter {
    private final ShapeStrategy painter;

    private ShapePainter() {
        boolean scaleShapes = ScaleManager.getInstance().isScaling();
        painter = scaleShapes ? new StrokedShapePainter() : new PlainShapePainter();
    }

    private static ShapePainter instance = null;

    public static ShapePainter getInstance() {
        if (instance == null) {
            instance = new ShapePainter();
        }
        return instance;
    }

    public void drawRect(Graphics g, int x, int y, int width, int height) {
        painter.drawRect(g, x, y, width, height);
    }

    public void drawOval(Graphics g, int x, int y, int width, int height) {
        painter.drawOval(g, x, y, width, height);
    }

    public void drawLine(Graphics g, float x1, float y1, float x2, float y2) {
        painter.drawLine(g, x1, y1, x2, y2);
    }

    public void drawRect(Graphics g, Rectangle2D rect) {
        // The int casts truncate the doubles, so an x of 2.7 becomes 2 and a width of 9.9 becomes
        // 9.
        drawRect(g, (int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight());
    }

    public void drawLine(Graphics g, Line2D line) {
        drawLine(g, (float) line.getX1(), (float) line.getY1(), (float) line.getX2(), (float) line.getY2());
    }

    public void drawRoundRect(Graphics g, int x, int y, int width, int height, float arcWidth,
                              float arcHeight) {
        painter.drawRoundRect(g, x, y, width, height, arcWidth, arcHeight);
    }

    public void drawOval(Graphics g, Ellipse2D ellipse) {
        drawOval(g, (int) ellipse.getX(), (int) ellipse.getY(), (int) ellipse.getWidth(), (int) ellipse.getHeight());
    }


}

/*
 * Drawing operations that ShapePainter delegates to, implemented either with plain one-pixel lines
 * or with a scale-sized stroke.
 */
package app.graphics;

import java.awt.Graphics;

interface ShapeStrategy {

    void drawRoundRect(Graphics g, int x, int y, int width, int height, float arcWidth,
                       float arcHeight);

    void drawRect(Graphics g, int x, int y, int width, int height);

    void drawOval(Graphics g, int x, int y, int width, int height);

    void drawLine(Graphics g, float x1, float y1, float x2, float y2);

}

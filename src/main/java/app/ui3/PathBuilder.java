/*
 * Wraps a GeneralPath and tracks the current pen position, so relative segments can be added.
 * Every moveTo, lineTo and curveTo records its end point, and lineBy draws from that point; reset
 * clears the path but keeps the last position.
 */
package app.ui3;

import java.awt.geom.GeneralPath;

public class PathBuilder {
   
   private final GeneralPath path = new GeneralPath();

   private double x;
   private double y;

   public double getX() {
      return x;
   }
   
   public double getY() {
      return y;
   }
   
   /**
    * For example, at (10, 5), lineBy(3, -2) draws a line to (13, 3).
    */
   public void lineBy(double relX, double relY) {
      lineTo(x + relX, y + relY);
   }

   private void setPosition(double someX, double someY) {
      x = someX;
      y = someY;
   }
   
   public void curveTo(double ctrlX1, double ctrlY1, double ctrlX2,
         double ctrlY2, double x2, double y2) {
      setPosition(x2, y2);
      path.curveTo(ctrlX1, ctrlY1, ctrlX2, ctrlY2, x2, y2);
   }

   public void lineTo(double x2, double y2) {
      setPosition(x2, y2);
      // Like GeneralPath itself, this needs a moveTo first, or the path rejects the segment.
      path.lineTo(x, y);
   }

   public void moveTo(double x2, double y2) {
      setPosition(x2, y2);
      path.moveTo(x, y);
   }
   
   public GeneralPath getPath() {
      return path;
   }
   
   public void reset() {
      path.reset();
   }
}

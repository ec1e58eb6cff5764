package app.ui3;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Captures the font metrics of a graphics context together with its text rendering hints.
 */
public class TextMetrics {
   
   /**
    * Hint snapshots taken at construction; release() restores them.
    */
   private final TextAntialiasHint fontSettings;
   private final FractionalMetricsHint textSettings;
   
   private final FontMetrics metrics;

   /**
    * Measures on a 1x1 grayscale offscreen image.
    */
   public TextMetrics(Font font) {
      this(font, new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY).createGraphics());
   }
      
   public TextMetrics(Font font, Graphics graphics) {
      // The font is set on the given graphics itself, so the caller's graphics keeps this font
      // afterwards.
      graphics.setFont(font);
      // Captures the relevant rendering hints of the graphics
      fontSettings = new TextAntialiasHint(graphics);
      textSettings = new FractionalMetricsHint(graphics);
      metrics = graphics.getFontMetrics();
   }

   public FontMetrics getMetrics() {
      return metrics;
   }
   
   /**
    * Call once measuring is done. It restores the hints captured at construction, but not the
    * font.
    */
   public void release() {
      if (fontSettings != null) {
         fontSettings.restore();
      }
      if (textSettings != null) {
         textSettings.restore();
      }
   }
   
   /**
    * filter must be non-null whenever graphics is non-null. The offscreen metrics are returned
    * without being checked by the filter.
    */
   public static FontMetrics measureFont(Graphics graphics, Font font, FontMetricsFilter filter) {
      // Two techniques for getting valid font metrics
      // The first is via the passed in graphics if the filter passes it
      if (graphics != null) {
         FontMetrics metrics = graphics.getFontMetrics(font);
         if (filter.isUsable(metrics)) {
            return metrics;
         }
      }
      
      // Otherwise, we measure on an offscreen image
      FontMetrics metrics = null;
      BufferedImage bufferedImage = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
      Graphics offgraphics = bufferedImage.createGraphics();
      try {
         metrics = offgraphics.getFontMetrics(font);
      } finally {
         offgraphics.dispose();
      }
      return metrics;
   }
}

package app.richtext;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Shared routines for generating {@code TextLayout} arrays from lines of text. 
 *
 */
public class TextLayoutUtil {
  
  /**
   * <p>Static method which builds an array of {@code TextLayout} instances
   * from the String view provided.</p>
   * <p>Calls {@link #wrapLinesCached(String,Graphics2D,double,Font,TextLayoutCache)}
   * passing null for the {@code cache} parameter.</p>
   */
  public static TextLayout[] wrapLines(
      String text, 
      Graphics2D g2d, 
      double wrapWidth,
      Font font) {
    return(wrapLinesCached(
        text,
        g2d,
        wrapWidth,
        font,
        null));
  }
  
  /**
   * Static method which builds an array of {@code TextLayout} instances from
   * the String view provided.
   */
  public static TextLayout[] wrapLinesCached(
      String text, 
      Graphics2D g2d, 
      double wrapWidth,
      Font font,
      TextLayoutCache cache) {
    
    /* Test for availability of cache. */
    if ((cache != null) && cache.matches(text, g2d, wrapWidth, font)) {
      TextLayout[] layouts = cache.getLayouts();
      return(layouts);
    }
    
    /* Produce a set of TextLayouts */
    TextLayout[] result = null;
    // A width of zero or less, or null or empty text, yields null. That null result is cached too.
    if ((wrapWidth > 0) && (text != null) && (text.length() > 0)) {
      List<TextLayout> layouts = new ArrayList<TextLayout>(20);
      Map<TextAttribute,Object> attributes = 
          new HashMap<TextAttribute,Object>(1);
      attributes.put(TextAttribute.FONT, font);
  
      /* Screen out special cases for line splitting. */
      String[] lines = text.split("\n");
      // split drops trailing empty strings, so trailing newlines add no lines. Example: "a\n\nb"
      // gives "a", "", "b", while "\n" alone gives an empty array.
      for (String line : lines) {
        // An AttributedString with attributes cannot be built from empty text, so a blank line is
        // measured as one space.
        if (line.length() == 0) {
          line = " ";
        }
        LineBreakMeasurer measurer = new LineBreakMeasurer(
            new AttributedString(line, attributes).getIterator(),
            g2d.getFontRenderContext());
        TextLayout layout = measurer.nextLayout((float) wrapWidth);
        while (layout != null) {
          layouts.add(layout);
          layout = measurer.nextLayout((float) wrapWidth);
        }
      }
    
      /* Copy out to an array. */
      result = layouts.toArray(new TextLayout[layouts.size()]);
    }
    
    /* Prepare cache for updated fetch. */
    if (cache != null) {
      // The cache is refreshed even when the result is null.
      cache.store(text, g2d, wrapWidth, font, result);
    }
    
    return(result);
  }
  
  /**
   * Builds an array of {@code TextLayout} instances from the String view
   * provided. The array size will be constrained to the {@code maxLines} value
   * provided (each encountered line beyond that threshold will be omitted). If 
   * the {@code ellipsize} parameter is true the last displayed line will 
   * include a trailing ellipsis character (three dots).
   */
  public static TextLayout[] wrapLinesMax(
      String text, 
      Graphics2D g2d, 
      double wrapWidth,
      Font font,
      int maxLines,
      boolean ellipsize) {
    return(wrapLinesMaxEllipsis(
        text,
        g2d,
        wrapWidth,
        font,
        maxLines,
        ellipsize,
        false));
  }
  
  /**
   * Builds an array of {@code TextLayout} instances from the String view
   * provided. The array size will be constrained to the {@code maxLines} value
   * provided (each encountered line beyond that threshold will be omitted). If 
   * the {@code ellipsize} parameter is true the last displayed line will 
   * include a trailing ellipsis character (three dots). If true and the 
   * {@code ellipsizeIfMoreLines} parameter is true an ellipsis will be placed
   * on the earlier line if additional lines are provided even if a final line
   * with text is not able to be displayed.
   */
  public static TextLayout[] wrapLinesMaxEllipsis(
      String text, 
      Graphics2D g2d, 
      double wrapWidth,
      Font font,
      int maxLines,
      boolean ellipsize,
      boolean ellipsizeIfMoreLines) {
    TextLayout[] result = null;
    // No wrapWidth check is made here. A maxLines of zero or less gives an empty array.
    if ((text != null) && (text.length() > 0)) {
      List<TextLayout> layouts = new ArrayList<TextLayout>(20);
      Map<TextAttribute,Object> attributes = 
          new HashMap<TextAttribute,Object>(1);
      attributes.put(TextAttribute.FONT, font);
  
      /* Screen out special cases for line splitting. */
      String[] lines = text.split("\n");
      for (int i = 0; i < lines.length; i++) {
        String line = lines[i];
        String printed = null;
        if (line.length() == 0) {
          line = " ";
        }
        LineBreakMeasurer measurer = new LineBreakMeasurer(
            new AttributedString(line, attributes).getIterator(),
            g2d.getFontRenderContext());
        // offset and the measurer position bound the source substring of each layout. That
        // substring is the text the ellipsis version is rebuilt from.
        int offset = measurer.getPosition();
        TextLayout layout = measurer.nextLayout((float) wrapWidth);
        // Once maxLines is reached, later source lines are still measured but add nothing.
        while ((layout != null) && (layouts.size() < maxLines)) {
          layouts.add(layout);
          printed = line.substring(offset, measurer.getPosition());
          offset = measurer.getPosition();
          layout = measurer.nextLayout((float) wrapWidth);
          
          /* Trim down an ellipsized copy. */
          if ((ellipsize) && (layouts.size() == maxLines) &&
              ((layout != null) || ((ellipsizeIfMoreLines) && (i < lines.length - 1)))) {
            /* Check width of original layout by appending "..." */
            layouts.remove(layouts.size() - 1);
            // The trigger fires when the last allowed line has more wrapped text after it, or,
            // with ellipsizeIfMoreLines, more source lines after it. Lines dropped by split do not
            // count.
            TextLayout suffix = new TextLayout(
                printed + "...", 
                font, 
                g2d.getFontRenderContext());
            // Characters are cut one at a time until the text fits. If nothing is left, "..." is
            // used alone even when it is too wide.
            while ((suffix.getBounds().getWidth() > wrapWidth) &&
                (printed.length() > 0)) {
              printed = printed.substring(0, printed.length() - 1);
              suffix = new TextLayout(
                  printed + "...", 
                  font, 
                  g2d.getFontRenderContext());
            }
            layouts.add(suffix);
          }
        }
      }
    
      /* Copy out to an array. */
      result = layouts.toArray(new TextLayout[layouts.size()]);
    }
    return(result);
  }
  
  /**
   * Utility method which generates an ellipsized copy if the supplied width
   * is not sufficient. The ellipsized version is only returned if needed
   * otherwise the supplied {@code text} value is provided.
   * 
   * @param text The original String to check for ellipsis need.
   * @param metric FontMetrics for checking String width on the Swing target.
   * @param width The allowed width for the supplied {@code text}.
   * @param zoom A multiplicative factor applied to the measured text width.
   * @return An ellipsized copy of the text, if needed. May return the 
   *         original {@code text} value otherwise.
   */
  public static String ellipsizeWidth(
      String text, FontMetrics metric, double width, double zoom) {
    /* Evaluate if an ellipsized copy is needed. */
    double sufficient = SwingUtilities.computeStringWidth(metric, text) * zoom;
    if (sufficient > width) {
      // limit is decremented before use, so the first candidate already drops two characters.
      // Example: "abcdef" first tries "abcd...".
      int limit = text.length() - 1;
      String copy = null;
      // The loop ends at "..." even if that is still too wide. Text of one character is never
      // shortened.
      while ((sufficient > width) && (limit >= 1)) {
        limit--;
        StringBuffer sb = new StringBuffer(text.substring(0, limit));
        sb.append("...");
        copy = sb.toString();
        sufficient = SwingUtilities.computeStringWidth(metric, copy) * zoom;
      }
      // Width is the measured width times zoom. Example: width 100 at zoom 2 allows 50 unzoomed
      // pixels.
      if (copy != null) {
        text = copy;
      }
    }
    return(text);
  }
  
  /**
   * Performs intelligent truncation to display (short length characters first)
   * the provided String value. If the supplied value fits within the maximum
   * width then it is returned directly. Otherwise, very short Strings may be
   * displayed with the opening three dot (...) if no characters fit. The Strings
   * will chop characters off the end of a text until the final "End (...)"
   * string will fit.
   * @param text The original text value as a String.
   * @param width The maximum width for the original text value.
   * @param metrics FontMetrics used to extract character widths.
   */
  public static String ellipsizeEnd(
      String text, double width, FontMetrics metrics) {
    if (text == null) return("");
    /* Confirm whether any ellipsis is needed. */
    if (SwingUtilities.computeStringWidth(metrics, text) <= width) {
      return(text);
    }
    while (true) {
      /* Shear off the last two characters and try until the text fits. */
      if (text.length() >= 2) {
        // Example: "abcde" tries "abc...", then "a...", then "...".
        text = text.substring(0, text.length() - 2);
      } else {
        text = "";
      }
      if (SwingUtilities.computeStringWidth(metrics, text + "...") <= width) {
        return(text + "...");
      }
      if (text.length() > 0) {
        /* Continue on. */
      } else {
        break;
      }
    }
    
    /* Confirm if the period characters will fit. */
    String copy = "...";
    // When no prefix fits, the fallback tries "...", then ".", then "".
    if (SwingUtilities.computeStringWidth(metrics, copy) <= width) {
      return(copy);
    }
    
    /* Shear characters down two at a time. */
    while (true) {
      if (copy.length() >= 2) {
        copy = copy.substring(0, copy.length() - 2);
      } else {
        copy = "";
      }
      if (SwingUtilities.computeStringWidth(metrics, copy) <= width) {
        return(copy);
      }
      if (copy.length() > 0) {
        /* Continue on. */
      } else {
        break;
      }
    }
    
    // Reached only if even "" is wider than width, meaning a negative width.
    return("");
  }
  
  /**
   * Calculates the point size for a font specified by <i>baseFont</i> so that
   * its total height on the current display is equal in pixels to the specified
   * <i>targetHeight</i>.
   * 
   * @param g The Graphics context used when estimating the resulting font's
   *          height. May be null (in which case a temporary buffer is used,
   *          which will return suboptimal measurements).
   * @param baseFont A baseline font whose height is measured in pixels and 
   *          then scaled to the specified <i>targetHeight</i>.
   * @param targetHeight The desired height in pixels of the resulting font 
   *                     instance.
   */
  public static float fontSizeForHeight(
      Graphics g, Font baseFont, double targetHeight) {
    // Height is measured at 20pt and assumed to scale linearly with the point size.
    float translation = 20f;
    
    /* Extract metrics for the target Font instance. */
    Font textFont = baseFont.deriveFont(translation);
    g = (g != null) ? g : new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
    FontMetrics fm = g.getFontMetrics(textFont);
    
    double height = fm.getHeight();
    // Example: a 25px height at 20pt with a 30px target gives 30 / 25 * 20 = 24pt.
    return((float) (targetHeight / height * translation));
  }
  
  /**
   * Utility routine which will perform leading and trailing trim on the 
   * provided String value and will then return a copy only if the trimmed
   * value has a non-zero length; otherwise, null is returned.
   */
  public static String nullIfBlank(String value) {
    if (value != null) {
      // The trimmed value is returned, not the original.
      value = value.trim();
      if (value.length() == 0) {
        value = null;
      }
    }
    return(value);
  }
  
  /**
   * Utility method which provides a non-null value for the supplied text String
   * value.
   */
  public static String emptyIfNull(String value) {
    if (value == null) {
      value = "";
    }
    return(value);
  }
}

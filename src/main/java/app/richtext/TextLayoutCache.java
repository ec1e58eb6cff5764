package app.richtext;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.util.HashMap;
import java.util.Map;

/**
 * Basic cache structure used to store previously rendered layouts of a text
 * block.
 *
 */
public class TextLayoutCache {
  
  /* Source text String value. */
  private String text;
  
  /* Stores current set of set rendering hints. */
  private HashMap<Object, Object> renderingHints = new HashMap<Object, Object>();
  
  /* Wrapping width for text. */
  private double wrapWidth;
  
  /* Rendering font for text. */
  private Font font;
  
  /* Previously rendered layouts for text content. */
  private TextLayout[] layouts;
  
  /**
   * Stores a block of text identified a String, a rendering environment which
   * indicates a {@code Graphics2D} instance to be used for painting the
   * output. This routine will extract rending hint information, the currently
   * loaded font, and the wrapping width values for comparison tests by the
   * {@link #matches(String,Graphics2D,double,Font)} method.
   */
  public void store(
      String text, Graphics2D g2d, double wrapWidth, 
      Font font, TextLayout[] layouts) {
    this.text = text;
    // The hints are copied into a new HashMap so the stored snapshot does not depend on the map
    // returned by the graphics.
    this.renderingHints = currentHints(g2d);
    this.wrapWidth = wrapWidth;
    this.font = font;
    this.layouts = layouts;
  }
  
  /**
   * Confirms whether this stored cache contents match the text and context
   * configured from the input parameters of the instance.
   */
  public boolean matches(String text, Graphics2D g2d, double wrapWidth,
      Font font) {
    // This is a single-entry cache. wrapWidth must match exactly, text and font by equals, and the
    // rendering hints by map equality.
    if ((this.wrapWidth == wrapWidth) &&
        (this.text == text || ((this.text != null) && (this.text.equals(text)))) &&
        (this.font == font || ((this.font != null) && (this.font.equals(font)))) &&
        (this.renderingHints.equals(currentHints(g2d)))) {
      return(true);
    } else
     return(false);
  }
  
  /**
   * Queries for the layouts that were present when the stored contents were
   * generated.
   */
  public TextLayout[] getLayouts() {
    // The stored array itself is returned, so every caller with a cache hit shares it.
    return(layouts);
  }
  
  /**
   * Extracts currently identified {@code Graphics2D} rendering hints and
   * converts them into a {@code HashMap} used for comparison tests.
   */
  private HashMap<Object, Object> currentHints(Graphics2D g2d) {
    Map<Object, Object> map = g2d.getRenderingHints();
    // A null g2d here throws before any comparison is made.
    return(new HashMap<Object, Object>(map));
  }
}

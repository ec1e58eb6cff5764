package app.richtext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.TextLayout;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * The HighlightSpan class uniformly represents text ranges that should have
 * highlight (fill and outline) or label additions made to a text component.
 * The left and right flags indicate whether the left and right edges of the
 * outline are drawn; where a span continues onto another line the edge on
 * that side is left open.
 * 
 *
 */
public class HighlightSpan {
  public final int start;
  public final int end;
  public final Color fillColor;
  public final Color outlineColor;
  /**
   * For both clip flags, true means that edge of the outline is drawn. paintSpans forces a flag to
   * false on any line where the span continues past that side.
   */
  public final boolean clippedLeft;
  public final boolean clippedRight;
  public final boolean visible;
  public final String label;
  public final boolean labelled;
  
  /* Rendered highlight boundaries recorded during painting. */
  private Rectangle bounds;
  private Component owner;
  
  /**
   * Labels have no colors and are never painted by paintSpans, which skips labelled spans.
   */
  public static HighlightSpan createLabel(
      int start, int end, String label) {
    return(new HighlightSpan(start, end, null, null, false, false, false, label, true));
  }
  
  public static HighlightSpan createStyled(
    int start, 
    int end, 
    Color fillColor, 
    Color outlineColor,
    boolean clippedLeft, 
    boolean clippedRight, 
    boolean visible) {
    return(new HighlightSpan(
        start,
        end,
        fillColor,
        outlineColor,
        clippedLeft,
        clippedRight,
        visible,
        null,
        false));
  }
  
  private HighlightSpan(
      int start, 
      int end, 
      Color fillColor, 
      Color outlineColor,
      boolean clippedLeft, 
      boolean clippedRight, 
      boolean visible,
      String label,
      boolean labelled) {
    this.start = start;
    this.end = end;
    this.fillColor = fillColor;
    this.outlineColor = outlineColor;
    this.clippedLeft = clippedLeft;
    this.clippedRight = clippedRight;
    this.visible = visible;
    this.label = label;
    this.labelled = labelled;
  }
  
  /**
   * @return {@code true} if the current highlight instance is labelled;
   *          {@code false} if highlighted.
   */
  public final boolean isLabelled() {
    return(this.labelled);
  }
  
  /**
   * Overwritten on every paint. A span covering several lines keeps the bounds of the last line it
   * was drawn on.
   */
  public void recordBounds(Component owner, Rectangle newBounds) {
    this.owner = owner;
    this.bounds = newBounds;
  }
  
  public Component getOwner() {
    return(this.owner);
  }
  
  public Rectangle getBounds() {
    return(this.bounds);
  }
  
  /**
   * copyFromLineStart is the character offset of the first layout in span coordinates. Each line
   * covers [lineStart, lineStart + characterCount).
   */
  public static void paintSpans(
      Component cxt,
      Graphics2D g2d,
      float lineX,
      float lineY,
      TextLayout[] layouts,
      int copyFromLineStart,
      HighlightSpan[] spans) {
    
    /* Bypass if no spans. */
    if ((spans == null) || (spans.length == 0)) {
      return;
    }
    
    /* Preserve previous color */
    Color oldColor = g2d.getColor();
        
    /* 
     * Loop through and render each visible span on the current line. The 
     * vertical position updates as each line is rendered.
     */
    for (TextLayout layout : layouts) {
      // TextLayout shapes are relative to the baseline, so the ascent is added before drawing and
      // the descent and leading after.
      lineY += layout.getAscent();
      // Offsets advance only by each layout's character count, so characters outside every layout
      // are not counted.
      int copyToLineEnd = copyFromLineStart + layout.getCharacterCount();

      /* 
       * Render highlights for the text. Pre-translation is performed for the 
       * current output line.
       */
      g2d.translate(lineX, lineY);
      // Drawing happens in baseline-relative space until the translate below is undone.
      for (HighlightSpan span : spans) {
        // A span is drawn when it reaches the line start and begins before the line end. A
        // zero-length span sitting exactly at the line end also passes through the first test.
        if ((span.visible) && (!span.isLabelled()) && (span.end >= copyFromLineStart) && 
            ((
                (span.start >= copyFromLineStart) && (span.end <= copyToLineEnd)) || 
             (span.start < copyToLineEnd))) {
          boolean clipLeft = span.clippedLeft;
          boolean clipRight = span.clippedRight;
          int hlStart = 0;
          int hlEnd = 0;
          // Example: a line covering 10..20 and a span 15..30 gives hlStart 5 and hlEnd 10, with
          // the right edge left open.
          if ((span.start >= copyFromLineStart) && (span.end <= copyToLineEnd)) {
            hlStart = span.start - copyFromLineStart;
            hlEnd = span.end - copyFromLineStart;
          } else if (span.start >= copyFromLineStart) {
            hlStart = span.start - copyFromLineStart;
            hlEnd = hlStart + (copyToLineEnd - span.start);
            clipRight = false;
          } else if (span.end <= copyToLineEnd) {
            hlStart = 0;
            hlEnd = span.end - copyFromLineStart;
            clipLeft = false;
          } else {
            hlStart = 0;
            hlEnd = copyToLineEnd - copyFromLineStart;
            clipLeft = false;
            clipRight = false;
          }
          Shape highlight = layout.getLogicalHighlightShape(hlStart, hlEnd);
          Shape[] frame = null;
          
          /* 
           * For ranges whose closure is in question, the layout's 
           * highlight shape is extracted for bounding box data and then 
           * the highlight is drawn. 
           */
          if (clipLeft && clipRight) {
            /* Both edges closed: the full highlight outline is drawn. */
          } else {
            // Built from the highlight's bounding box, so the open-sided frame is rectangular even
            // if the highlight shape is not.
            Rectangle2D bounds2D = highlight.getBounds2D();
            double left = bounds2D.getX();
            double top = bounds2D.getY();
            double right = left + bounds2D.getWidth();
            double bottom = top + bounds2D.getHeight();
            if (clipLeft || clipRight) {
              Line2D.Double line2DTop = new Line2D.Double(
                  left, 
                  top, 
                  right, 
                  top);
              Line2D.Double line2DRight = new Line2D.Double(
                  right, 
                  top, 
                  right, 
                  bottom);
              Line2D.Double line2DBottom = new Line2D.Double(
                  right, 
                  bottom, 
                  left, 
                  bottom);
              Line2D.Double line2DLeft = new Line2D.Double(
                  left, 
                  bottom, 
                  left, 
                  top);
              // With the left edge open, the path runs top, right, bottom. Otherwise it runs
              // bottom, left, top, leaving the right edge open.
              if (!clipLeft) {
                GeneralPath path = new GeneralPath();
                path.append(line2DTop, true);
                path.append(line2DRight, true);
                path.append(line2DBottom, true);
                frame = new Shape[] {
                    path
                };
              } else {
                GeneralPath path = new GeneralPath();
                path.append(line2DBottom, true);
                path.append(line2DLeft, true);
                path.append(line2DTop, true);
                frame = new Shape[] {
                    path
                };
              }
            } else {
              // Both edges open (a middle line of a span) gives only the top and bottom rules.
              Line2D.Double line2DTop = new Line2D.Double(
                  left, 
                  top, 
                  right, 
                  top);
              Line2D.Double line2DBottom = new Line2D.Double(
                  left, 
                  bottom, 
                  right, 
                  bottom);
              frame = new Shape[] {
                  line2DTop,
                  line2DBottom
              };
            }
          } 
          // The fill goes first so the outline is drawn over it.
          g2d.setColor(span.fillColor);
          g2d.fill(highlight);
          g2d.setColor(span.outlineColor);
          if (frame == null) {
            g2d.draw(highlight);
          } else {
            for (Shape shape : frame) {
              g2d.draw(shape);
            }
          }
          
          /* 
           * Record coordinates of the rendered highlight area, offset to
           * the current line.
           */
          Rectangle bounds = new Rectangle(highlight.getBounds());
          // Only y is shifted into component space. x stays relative to lineX.
          bounds.y += lineY;
          span.recordBounds(cxt, bounds);
        }
      }
      // This must run before lineY advances below, since it uses the same value as the forward
      // translate.
      g2d.translate(-lineX, -lineY);
      
      /* Advance region copy to next line's start. */
      copyFromLineStart = copyToLineEnd;
      // The color is restored once at the end, while the translation is undone per line.
      lineY += layout.getDescent() + layout.getLeading();
    }
    
    /* Restore previous color. */
    g2d.setColor(oldColor);
  }
}

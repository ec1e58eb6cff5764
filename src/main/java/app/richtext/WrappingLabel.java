/*
 * Lays out and paints label text wrapped by TextLayoutUtil, optionally capped at a number of
 * lines. getPreferredSize wraps at the width from the WidthProvider, or at the current width when
 * none is set. paintComponent wraps again at the actual width, using an ellipsis variant when a
 * limit is set. It draws each line according to the label's alignments, with highlight spans
 * underneath.
 */
package app.richtext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

/**
 * A label that can wrap and can be limited to a given number of lines. You can
 * also specify a justification for the text of the entire widget.
 */
public class WrappingLabel extends JLabel {

  /**
   * -1 means no line limit. Only values above zero also cap the measuring and painting loops and
   * reserve height.
   */
  private int maxLines = -1;
  private boolean justified;
  private boolean trimmed;

  public WrappingLabel(String text) {
    super(text);
    // A non-zero width makes getPreferredSize wrap, instead of falling back to JLabel's size, when
    // no WidthProvider is set.
    setSize(10, 10); // sets initial sizing
  }

  public WrappingLabel() {
    setSize(10, 10); // sets initial sizing
  }

  public void setLines(int count, boolean justify) {
    setLayoutOptions(count, justify, false);
  }

  public void setLayoutOptions(int count, boolean justify, boolean trimTrailingWhitespace) {
    maxLines = count;
    justified = justify;
    trimmed = trimTrailingWhitespace;
  }

  private WidthProvider widthProvider = null;
  private HighlightSpan[] highlights;

  public void setWidth(Integer width) {
    if (width == null) {
      this.widthProvider = null;
    } else {
      this.widthProvider = new FixedWidth(width);
    }
  }

  public void setWidthProvider(WidthProvider widthProvider) {
    this.widthProvider = widthProvider;
  }

  public void setHighlights(HighlightSpan[] highlights) {
    this.highlights = highlights;
  }

  @Override
  public Dimension getPreferredSize() {
    int width = widthProvider == null ? getWidth() : widthProvider.getWidthValue();
    // A width of zero or less falls back to JLabel's unwrapped preferred size.
    if (width <= 0)
      return super.getPreferredSize();
    Insets insets = getInsets();
    if (insets == null)
      insets = new Insets(0, 0, 0, 0);
    // Insets are removed before wrapping and added back at the end, so the wrapping sees only the
    // text area.
    width -= insets.left + insets.right;

    // getGraphics is null for a component that is not displayable, so a 1x1 image supplies a
    // Graphics2D for measuring. That Graphics2D is disposed in finally.
    Graphics2D g2d = (Graphics2D) getGraphics();
    boolean dispose = false;
    if (g2d == null) {
      // just create one temporarily
      BufferedImage tmp = new BufferedImage(1, 1,
          BufferedImage.TYPE_INT_RGB);
      g2d = (Graphics2D) tmp.getGraphics();
      dispose = true;
    }
    if (g2d != null) {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_ON);
    }
    try {

      TextLayout[] lines;
      if (this.maxLines == -1) {
        lines = TextLayoutUtil
            .wrapLines(getText(), g2d, width, getFont());
      } else {
        // Measuring uses wrapLinesMax without the trim flag, while painting uses
        // wrapLinesMaxEllipsis with it.
        lines = TextLayoutUtil.wrapLinesMax(
            getText(),
            g2d,
            width,
            getFont(), this.maxLines, this.justified);
      }

      // A fixed provider width sets the minimum preferred width; otherwise the widest line
      // decides.
      int wrapWidth = this.widthProvider != null && this.widthProvider.isWidthFixed() ? width : 0;

      int wrapHeight = 0;
      if ((lines != null) && (lines.length > 0)) {
        int count = 0;
        for (TextLayout l : lines) {
          count++;
          final Rectangle2D bounds = l.getBounds();

          // The line width is ceil(x) plus ceil(advance - x). Example: x 0.4, bounds width 50.2
          // and advance 52.0 give 1 + 52 = 53.
          wrapWidth = Math.max(wrapWidth, (int) (Math.ceil(bounds.getX())
              + Math.ceil(bounds.getWidth() + (l.getAdvance() - (bounds.getX() + bounds.getWidth())))));

          wrapHeight += (int) Math.ceil(l.getAscent() + l.getDescent()
              + l.getLeading());
          // Stops after maxLines lines, even if the wrapper returned more.
          if ((this.maxLines > 0) && (count >= this.maxLines))
            break;
        }
      }
      if (this.maxLines > 0) {
        // reserve at least the height of maxLines lines
        FontMetrics fm = g2d.getFontMetrics();
        // With a 15-pixel line height and maxLines 3, the height is at least 45, even when the
        // text fills fewer lines.
        int linesHeight = fm.getHeight() * this.maxLines;
        if (wrapHeight < linesHeight)
          wrapHeight = linesHeight;
      }
      // add our insets to these calculated values
      wrapWidth += insets.left + insets.right;
      wrapHeight += insets.top + insets.bottom;
      return new Dimension(wrapWidth, wrapHeight);
    } finally {
      if (dispose)
        g2d.dispose();
    }
  }

  @Override
  public Dimension getMinimumSize() {
    // Without an explicit minimum, the label does not shrink below its wrapped preferred size.
    if (isMinimumSizeSet())
      return super.getMinimumSize();
    else
      return getPreferredSize();
  }

  /**
   * Hook called before the text is laid out for painting.
   */
  protected void beforePaint(Graphics g) {

  }

  /**
   * Hook called after the text is laid out for painting.
   */
  protected void afterPaint(Graphics g) {

  }

  /**
   * Paints this label's text, wrapped across lines and aligned as set.
   */
  @Override
  protected void paintComponent(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    Insets insets = getInsets();
    if (insets == null)
      insets = new Insets(0, 0, 0, 0);
    // super.paintComponent is never called, so an opaque background must be filled here.
    if (isOpaque() && getBackground() != null) {
      Color c = g2d.getColor();
      g2d.setColor(getBackground());
      g2d.fillRect(0, 0, getWidth(), getHeight());
      g2d.setColor(c);
    }

    // Painting wraps at the actual inner width, which can differ from the width used in
    // getPreferredSize.
    int realWidth = getWidth() - (insets.left + insets.right);

    TextLayout[] lines;
    HighlightSpan[] highlights = this.highlights;
    // afterPaint runs in finally, so it always follows beforePaint, even if wrapping throws.
    try {
      this.beforePaint(g);
      if (this.maxLines == -1) {
        lines = TextLayoutUtil.wrapLines(getText(),
            (Graphics2D) g, realWidth, getFont());
      } else {
        lines = TextLayoutUtil.wrapLinesMaxEllipsis(
            getText(), (Graphics2D) g, realWidth, getFont(), this.maxLines,
            this.justified, this.trimmed);
      }
    } finally {
      this.afterPaint(g);
    }
    if ((lines == null) || (lines.length <= 0))
      return;

    int count = 1;
    int halign = getHorizontalAlignment();
    int valign = getVerticalAlignment();

    int ypos = insets.top;
    // Top alignment starts at the top inset; CENTER and BOTTOM first need the total block height.
    // Example: height 100, bottom inset 2 and total 40 give 58 for BOTTOM and 30 for CENTER, since
    // centering uses the full height and ignores the insets.
    switch (valign) {
    case CENTER:
    case BOTTOM:
      int totalHeight = 0;
      for (TextLayout l : lines) {
        totalHeight += (int) Math.ceil(l.getAscent()
            + l.getDescent() + l.getLeading());
      }
      switch (valign) {
      case BOTTOM:
        ypos = getHeight() - insets.bottom - totalHeight;
        break;
      default:
        ypos = (getHeight() - totalHeight) / 2;
        break;
      }
      break;
    }
    int priorCharacterCount = 0;
    for (TextLayout line : lines) {
      int lineHeight = (int) Math.ceil(line.getAscent()
          + line.getDescent() + line.getLeading());
      Rectangle2D bounds = line.getBounds();
      double lineWidth = Math.ceil(bounds.getX())
          + Math.ceil(bounds.getWidth() + (line.getAdvance()
              - (bounds.getX() + bounds.getWidth())));

      int xpos;
      // Example: width 200, lineWidth 53 and right inset 3 give x 144 for RIGHT and 73 for CENTER,
      // which ignores the insets. Unknown alignments use the left inset.
      switch (halign) {
      case LEADING:
      case LEFT:
        xpos = insets.left;
        break;
      case TRAILING:
      case RIGHT:
        xpos = (int) (getWidth() - lineWidth) - insets.right;
        break;
      case CENTER:
        xpos = (int) (getWidth() - lineWidth) / 2;
        break;
      default:
        xpos = insets.left;
        break;
      }
      int baseline = (int) (ypos + line.getAscent());
      // count starts at 1, so drawing stops once maxLines lines have been drawn.
      if ((this.maxLines > 0) && (count > this.maxLines))
        break;
      // Highlights are painted before the text so they sit beneath it. priorCharacterCount tells
      // paintSpans where this line starts in the whole text.
      HighlightSpan.paintSpans(this, (Graphics2D) g, xpos,
          baseline - line.getAscent(), new TextLayout[] { line },
          priorCharacterCount, highlights);
      priorCharacterCount += line.getCharacterCount();

      line.draw((Graphics2D) g, xpos, baseline);
      // The next line's top is this baseline plus the line height minus the truncated ascent,
      // which covers descent and leading.
      ypos = baseline + (lineHeight - (int) line.getAscent());
      count++;
    }
  }

}

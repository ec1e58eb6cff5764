package app.links;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.plaf.TextUI;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

import app.browser.BrowserLauncher;
import app.util.Log;
import p.swingui.SwingHelper;

/**
* Highlights given terms in a text component's text as links,
* changes the mouse cursor over them and opens them when clicked.
*/
public class LinkHighlighter {
  /** Component to enable on. */
  private HighlightableComponent source;
  /** Links found by the last highlighting. */
  ClickEvent links[];
  /** Handles mouse events. */
  private LinkMouseListener mouseHandler;
  /** Constructor. */
  public LinkHighlighter() {
    // One listener instance serves both mouse and motion events, so the same object can be removed
    // later from whichever component it was added to.
    mouseHandler = new LinkMouseListener(this);
  }
  
  /** Attach component. */
  void setSource(HighlightableComponent source) {
    // Attaching the same source again does nothing, so listeners are never added twice to one
    // component. The new source must not be null, because its text component is read
    // unconditionally.
    if (this.source != source) {
      if (this.source != null) {
        JTextComponent c = this.source.getTextComponent();
        c.removeMouseListener(mouseHandler);
        c.removeMouseMotionListener(mouseHandler);
      }
      this.source = source;
      JTextComponent c = source.getTextComponent();
      c.addMouseListener(mouseHandler);
      c.addMouseMotionListener(mouseHandler);
    }
  }
  
  /** Detach component. */
  void detach(HighlightableComponent c) {
    JTextComponent component = c.getTextComponent();
    component.removeMouseListener(mouseHandler);
    component.removeMouseMotionListener(mouseHandler);
  }
    
  /** Show the link, eg in a browser window. */
  protected void openLink(ClickEvent link, Component invoker) {
    String url = link.url;
    try {
      BrowserLauncher.openUrl(url);
    } catch (Exception e) {
      Log.warn("Cannot open browser: " + e);
    
      // Couldn't open a browser. Display the URL as text and let
      // the user select it for copying
      JTextArea ta = SwingHelper.newTextArea(url);
      // The text area is made focusable and opaque so the user can select the URL and copy it.
      ta.setFocusable(true);
      ta.setOpaque(true);
      JPanel p = new JPanel(new BorderLayout());
      // A fixed preferred size stops a long URL from widening the dialog; the scroll pane takes
      // the overflow.
      p.setPreferredSize(new Dimension(400, 150));
      p.add(new JLabel("Please visit at:"), BorderLayout.NORTH);
      p.add(new JScrollPane(ta), BorderLayout.CENTER);
      JOptionPane.showMessageDialog(
        SwingUtilities.getRoot(invoker), p);
    }
  }
  
  /**
  * Get the link at the given point or null if there is none.
  * @param p A position in the component.
  */
  ClickEvent linkAt(Point p) {
    // Work on a local copy so that a highlightTerms call replacing the array cannot change it
    // partway through the loop.
    ClickEvent[] links = this.links;
    int len = links == null ? 0 : links.length;
    if (len > 0) {
      JTextComponent c = source.getTextComponent();
      TextUI ui = c.getUI();
      int index = ui.viewToModel(c, p);
      for (int i = 0; i < len; i++) {
        ClickEvent event = links[i];
        // Both bounds are inclusive, so a link at 4..8 matches offsets 4 through 8, including the
        // position just after its last character.
        if (event.start <= index && event.end >= index) {
          try {
            Rectangle r = ui.modelToView(c, event.end);
            // The point lies past the end of the link
            if (p.y > r.y && r.x < p.x) continue;
          } catch (Exception e) {
            // Don't care
          }
          // If the link end cannot be mapped to view coordinates, the link is still returned.
          return event;
        }
      }
    }
    return null;
  }
  
  /** Enable automatic highlighting of the given terms. */
  public void highlightTerms(LinkSpec[] specs) {
    JTextComponent c = source.getTextComponent();
    Highlighter h = c.getHighlighter();
    // Remove highlights
    Highlighter.Highlight hl[] = h.getHighlights();
    int len = hl == null ? 0 : hl.length;
    // Only highlights drawn by MatchPainter are removed; the selection and any other highlights
    // stay.
    for (int i = 0; i < len; i++) {
      if (hl[i].getPainter() instanceof MatchPainter)
       h.removeHighlight(hl[i]);
    }
    // Loop over each spec and look for its instances
    Collection matches = new ArrayList();
    String text = c.getText();
    int startPos, endPos;
    String pattern;
    LinkSpec spec;
    // Null specs produce no links, but the old link highlights have already been removed.
    len = specs == null ? 0 : specs.length;
    for (int i = 0; i < len; i++) {
      spec = specs[i];
      // Find instances of the spec text in this text
      pattern = spec.pattern;
      // This is a case-sensitive plain-text search. Matches may overlap because the search resumes
      // at startPos + 1: "aa" in "aaa" yields matches at 0 and 1. An empty pattern matches at
      // every offset, with zero length.
      startPos = text.indexOf(pattern);
      while (startPos > -1) {
        try {
          endPos = startPos + pattern.length();
          h.addHighlight(startPos, endPos, new MatchPainter());    
          // The link target is the spec's displayText, not the matched text. A match whose
          // highlight fails is not added as a link.
          matches.add(new ClickEvent(startPos, endPos, spec.displayText));
        } catch (Exception e) {
          // Don't care
        }
        startPos = text.indexOf(pattern, startPos + 1);
      }
    }
    ClickEvent[] linkArray = new ClickEvent[matches.size()];
    matches.toArray(linkArray);
    // The array is replaced in one assignment, so readers see either the old set of links or the
    // new one.
    links = linkArray;
  }
    
  /** Paint the highlights. On entry the graphics should have a valid
  * font set. */
  public void paintHighlights(Graphics g0) {
    HighlightableComponent hc = source;
    JTextComponent c = hc.getTextComponent();
    Color underline = Color.BLUE,
      selectedFont = c.getSelectedTextColor();
    if (selectedFont == null) selectedFont = Color.WHITE;
    // If the selected text colour has more red or green than blue, its blue channel is set to 255.
    // For example, (200,200,0) becomes (200,200,255), and white is unchanged.
    if (underline.getRed() < selectedFont.getRed()
      || underline.getGreen() < selectedFont.getGreen()) {
      selectedFont = new Color(selectedFont.getRed(),
        selectedFont.getGreen(), underline.getBlue());      
    }
    int firstChar, lastChar;
    int firstSelectedChar = c.getSelectionStart();
    int lastSelectedChar = c.getSelectionEnd();
    Highlighter.Highlight hl[] = c.getHighlighter().getHighlights();
    int len = hl == null ? 0 : hl.length;
    // Loop over each highlighted range
    for (int i = 0; i < len; i++) {
      // An invalid offset range throws here; the exception is logged and painting moves on to the
      // next highlight.
      try {
        if (hl[i].getPainter() instanceof MatchPainter) {
          firstChar = hl[i].getStartOffset();
          lastChar = hl[i].getEndOffset();
          // A highlight spanning 0..0 is treated as covering the whole text.
          if (firstChar == 0 && lastChar == 0)
            lastChar = c.getText().length();
          boolean calledDrawImage = false;
          FontMetrics fm = g0.getFontMetrics();
          String s = c.getText(firstChar, (lastChar - firstChar));
          String str;
          TextUI ui = c.getUI();
          Rectangle r;
          // Split the text into single characters
          char[] chars = s.toCharArray();
          int cLen = chars.length;
          String[] strs = new String[cLen];
          for (int j = 0; j < cLen; j++)
            strs[j] = String.valueOf(chars[j]);
          int x, y, w, h;
          // Loop over each string
          int sLen = strs == null ? 0 : strs.length;
          // k holds the model offset of character j. Each character is placed with modelToView, so
          // wrapped lines follow the component's layout.
          for (int j = 0, k = firstChar; j < sLen; j++) {
            str = strs[j];
            w = fm.stringWidth(str);
            h = fm.getHeight();
            r = ui.modelToView(c, k);
            x = r.x;
            y = r.y + fm.getAscent();
            Color actualFont;
            if (firstSelectedChar <= k && k < lastSelectedChar) {
              // The probe runs once per highlight. If it changes selectedFont, that change applies
              // to every later highlight in this paint call.
              if (!calledDrawImage) {
                // Check once whether the selection colour shows under the
                // first selected character; if not, keep the link colour
                calledDrawImage = true;
                try {
                  Color background = c.getSelectionColor();
                  if (background != null) {
                    int startX = r.x, endX = r.x + w,
                      startY = r.y, endY = r.y + fm.getHeight();
                    // Render the content into an image and look for
                    // a pixel in the selection colour
                    BufferedImage bi = new BufferedImage(endX, endY,
                      BufferedImage.TYPE_3BYTE_BGR);
                    Graphics g = bi.createGraphics();
                    g.setClip(startX, startY, endX, endY);
                    hc.paintContent(g);
                    g.dispose();
                    int rgb = background.getRGB(), sRgb;
                    boolean cont = true;
                    for (int xx = r.x; cont && xx < endX; xx++)
                      for (int yy = r.y; cont && yy < endY; yy++) {
                        sRgb = bi.getRGB(xx, yy);
                        if (rgb == sRgb) {
                          cont = false;
                        }
                      }
                    // If no pixel exactly matches the selection colour, selected characters are
                    // drawn in the link colour.
                    if (cont) selectedFont = underline;
                  }
                } catch (Exception e) {
                  Log.error(e);
                }
              }
              actualFont = selectedFont;
            } else {
              actualFont = underline;
            }
            // Draw the string if there is anything to draw
            Color background = c.getBackground();
            if (background != null) {
              g0.setColor(background);
              // Erase the character that the component already painted before redrawing it in the
              // link colour.
              g0.fillRect(r.x, r.y, w, r.height);
            }
            g0.setColor(actualFont);
            g0.drawString(str, x, y);
            // Underline one pixel below the baseline. It is w - 1 wide so that lines under
            // neighbouring characters meet without overlapping.
            g0.drawLine(x, y + 1, x + w - 1, y + 1);
            k += str.length();
          } // Next part of the highlighted word
        } // End if highlight is one of mine
      } catch (Exception e) {
        Log.error(e);
      }
    }
  }
} // End class

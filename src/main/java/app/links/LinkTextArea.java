package app.links;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

/**
* Provides a text area with support for highlighted items.
*/
public class LinkTextArea extends JTextArea
  implements HighlightableComponent {
  /** Link handling. */
  private LinkHighlighter linkHandler;
  /** Use anti-aliasing? */
  private boolean antialias = true;
  /** Constructor. */
  public LinkTextArea() { }
  /** Constructor. */
  public LinkTextArea(String text) {
    super(text);
  }
  /** Set the link handler. */
  public void setLinkHandler(LinkHighlighter handler, boolean antialias) {
    // Detach the previous handler first so it stops receiving this component's mouse events. The
    // handler must not be null.
    if (linkHandler != null) linkHandler.detach(this);
    this.linkHandler = handler;
    this.linkHandler.setSource(this);
    this.antialias = antialias;
  }

  /** If the label comes with a link handler then paint it now. */
  @Override
  protected void paintComponent(Graphics g0) {
    Object oldAntialias = null;
    if (antialias && g0 instanceof Graphics2D) {
      oldAntialias = ((Graphics2D)g0).getRenderingHint(
        RenderingHints.KEY_ANTIALIASING);
      ((Graphics2D)g0).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        RenderingHints.VALUE_ANTIALIAS_ON);
    }
    super.paintComponent(g0);
    // Links are painted after the normal content so that they cover the plain text.
    if (linkHandler != null) linkHandler.paintHighlights(g0);
    // Restore the caller's antialiasing hint, since the Graphics may be reused after this call.
    if (antialias && g0 instanceof Graphics2D) {
      ((Graphics2D)g0).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
        oldAntialias);
    }
  }
  /** Get the text component managing the control's text. */
  public JTextComponent getTextComponent() { return this; }
  /** Render contents. */
  public void paintContent(Graphics g) {
    // This calls the inherited painting directly, so the colour probe image contains no link
    // drawing and does not recurse into paintHighlights.
    super.paintComponent(g);
  }
  /** Update the displayed highlights. */
  public void setHighlights(LinkSpec[] specs) {
    // Requires setLinkHandler to have been called first.
    linkHandler.highlightTerms(specs);
  }
}

/*
 * Paints a placeholder string over an empty text field after normal painting, in gray or a color
 * set with setHintColor, and in an optional font. The hint is drawn whenever the text is empty,
 * whether or not the field has focus.
 */
package app.richtext;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.JTextField;

/**
 * This JTextField draws a hint string, of your choice, when the field is empty. You can set the
 * text to have any color you want.
 */
public class PlaceholderTextField extends JTextField {

  private static final Color DEFAULT_HINT_COLOR = Color.decode( "#A0A0A0" );

  private final String hint;

  public PlaceholderTextField(String hint) {
    this.hint = hint;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (getText().length() > 0) {
      return;
    }
    if( !(g instanceof Graphics2D ) ) {
      return;
    }
    Graphics2D g2d = (Graphics2D) g;
    // The color, font and antialias settings are saved so the finally block can restore them on
    // this Graphics after the hint is drawn.
    Color c = g2d.getColor();
    Font f = g2d.getFont();
    Object antialias = g2d.getRenderingHint( RenderingHints.KEY_ANTIALIASING );
    Object textAntialias = g2d.getRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING );
    try {
      g2d.setColor(this.hintColor);
      g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
      g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
      if( this.hintFont != null ) {
        g2d.setFont( this.hintFont );
      }
      Insets i = getInsets();
      FontMetrics m = g2d.getFontMetrics();
      // This baseline centers the line height vertically. For a field height of 30, a line height
      // of 16 and a descent of 4, y = 15 + 8 - 4 = 19. x is the left inset.
      g2d.drawString(hint, i.left, (getHeight() / 2) + (m.getHeight() / 2) - m.getDescent() );
    } finally {
      g2d.setColor(c);
      g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, antialias );
      g2d.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, textAntialias );
      g2d.setFont( f );
    }
  }

  private Color hintColor = DEFAULT_HINT_COLOR;
  /**
   * Null keeps the Graphics' current font for the hint.
   */
  private Font hintFont = null;

  public void setHintColor(Color hintColor) {
    this.hintColor = hintColor;
  }

  public void setHintFont(Font hintFont) {
    this.hintFont = hintFont;
  }

}

package app.links;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/** Marks link highlights; paints nothing itself. */
public class MatchPainter implements Highlighter.HighlightPainter {
  /** Paint. */
  public final void paint(Graphics g, int x, int width, Shape bounds,
    JTextComponent c) { }
}

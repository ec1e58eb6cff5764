package app.links;

import java.awt.Graphics;

import javax.swing.text.JTextComponent;

/** Supports a component that can be highlighted. */
public interface HighlightableComponent {
  /** Get the text component managing the control's text.
  * May be this. */
  JTextComponent getTextComponent();
  /** Render the component content. */
  void paintContent(Graphics g);
}

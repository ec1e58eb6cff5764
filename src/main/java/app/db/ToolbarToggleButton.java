/*
 * A toolbar toggle button that draws its own thin raised or sunken border while armed, and tells
 * registered selection listeners each time the armed state changes. Mouse events reach it through
 * ToolbarToggleMouseAdapter, which updates the armed, pressedDown and dragged flags that paint
 * reads; the content area is filled only while the button is selected.
 */
package app.db;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.graphics.ShapePainter;
import app.ui2.ThemedToggleButton;
import app.ui3.ArraySet;
import app.util.ScaleManager;
import app.util.SystemUtil;

public class ToolbarToggleButton extends ThemedToggleButton implements ToolbarSelectionListener {
  /**
   * Shared by every instance, and read only when a button is constructed, to decide whether that
   * button's border is painted.
   */
  private static boolean hovering;

  private boolean armed;

  private static final int borderInset = ScaleManager.getInstance().scaleInt(4);

  private boolean pressedDown = false;

  private boolean dragged = false;

  private static final float borderWidth = ScaleManager.getInstance().scaleValue(1.0f);

  private static final Color highlightColor = Color.WHITE;

  private static final Color shadowColor = Color.GRAY;

  private final ArraySet<SelectionListener> selectionListeners = new ArraySet<>();

  public static void setHighlighted(boolean arm) {
    hovering = arm;
  }

  public static boolean isWorkshopLookAndFeel() {
    return hovering;
  }

  public ToolbarToggleButton(ImageIcon icon) {
    this((Icon) icon);
  }

  @Override
  public void setSelected(boolean b) {
    super.setSelected(b);
  }

  public void setArmed(boolean armed) {
    boolean oldValue = this.armed;
    this.armed = armed;
    // Listeners hear only real changes; setting the same value twice notifies once.
    if (armed != oldValue) {
      notifySelection(armed);
    }
  }

  public ToolbarToggleButton(Icon icon) {
    super(icon);
    setRolloverEnabled(false);
    setBorderPainted(isWorkshopLookAndFeel());
    setFocusPainted(false);

    if (icon != null) {
      // At scale 1 the inset is 4, so a 16x16 icon gives a 20x20 button; a null icon keeps the
      // default size.
      setPreferredSize(new Dimension(icon.getIconWidth() + borderInset, icon.getIconHeight()
          + borderInset));
    }

    addMouseListener(new ToolbarToggleMouseAdapter(this));
  }

  void onMouseEnter(MouseEvent e) {
    if (SwingUtilities.isLeftMouseButton(e)) {
      dragged = true;
    }
  }

  void onMouseExit(MouseEvent e) {
    dragged = false;
  }

  void onMousePress(MouseEvent e) {
    // pressedDown is set only for a left-button event while dragged is false; every other case
    // clears it, which lets paint draw the border again.
    if ((e.getModifiers() & InputEvent.BUTTON1_MASK) > 0 && !dragged) {
      pressedDown = true;
    } else {
      pressedDown = false;
    }
    setArmed(true);
    repaint();

  }

  final void onMouseRelease(MouseEvent e) {
    setArmed(false);
    repaint();
  }

  @Override
  public void paint(Graphics g) {
    setContentAreaFilled(isSelected());
    super.paint(g);

    // The custom border appears only on a button that is unselected, enabled, armed and not
    // pressedDown: raised, with a light top-left, when not dragged, and sunken when dragged.
    if (!isSelected() && isEnabled() && !pressedDown) {
      if (armed && !dragged) {
        drawBorder(g, highlightColor, shadowColor);
      } else if (armed && dragged) {
        drawBorder(g, shadowColor, highlightColor);
      }
    }

    // Shade the selected state with a translucent overlay.
    if (SystemUtil.isMacOsX() && isSelected()) {
      Color color = UIManager.getColor("ToggleButton.darkShadow");
      if (color != null) {
        // An alpha of 70 out of 255 tints the selected button without hiding its icon.
        g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 70));
        g.fillRect(0, 0, getWidth(), getHeight());
      }
    }
  }

  private void drawBorder(Graphics g, Color colTopLeft, Color colBottomRight) {

    // Insetting by half the stroke width keeps the whole line inside the bounds: with width 1 and
    // a button 24 pixels wide, the edges sit at 0.5 and 23.5.
    float insoffs = borderWidth / 2;
    int w = getWidth();
    int h = getHeight();
    float left = insoffs;
    float right = w - insoffs;
    float top = insoffs;
    float bot = h - insoffs;

    g.setColor(colTopLeft);
    drawLine(g, left, top, right, top);
    drawLine(g, left, top, left, bot);

    g.setColor(colBottomRight);
    drawLine(g, right, top, right, bot);
    drawLine(g, left, bot, right, bot);

  }

  private static void drawLine(Graphics g, float left, float top, float right, float bot) {
    ShapePainter pngmgr = ShapePainter.getInstance();
    pngmgr.drawLine(g, left, top, right, bot);
  }

  @Override
  public void addSelectionListener(SelectionListener listener) {
    selectionListeners.add(listener);
  }

  @Override
  public void removeSelectionListener(SelectionListener listener) {
    selectionListeners.remove(listener);
  }

  private void notifySelection(boolean selected) {
    // Iterates over a copy, so a listener may add or remove listeners during the callback.
    SelectionListener[] listeners = selectionListeners
        .toArray(new SelectionListener[selectionListeners.size()]);
    for (SelectionListener listener : listeners) {
      listener.onSelectionChanged(selected);
    }
  }

}

/*
 * A flat toolbar button whose look depends on two flags: checked, set while the pointer is over
 * it, and pressed, set by a left press. Mouse handlers reached through ButtonMouseListener update
 * the flags and repaint. paint then draws a raised frame over the normal button, or a sunken one
 * while pressed. Changes of checked go to the selection listeners, and each icon or text change
 * recomputes the preferred size.
 */
package app.db;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.graphics.ShapePainter;
import app.ui3.ArraySet;
import app.util.ScaleManager;

public class StatefulButton extends JButton implements ToolbarSelectionListener {

	private boolean checked;
	private boolean pressed;
	private boolean paintBorderEnabled = true;
	
	public StatefulButton(Action action) {
		this((Icon)null);
		setAction(action);
	}
	
	public StatefulButton(ImageIcon icon) {
		this((Icon)icon);
	}

	@Override
	public void setIcon(Icon icon) {
		super.setIcon(icon);
		updateSize();
	}
	
	public StatefulButton(String title, Icon icon) {
		this(icon);
		setText(title);
	}
	
	public void setPaintBorderEnabled(boolean b) {
		paintBorderEnabled = b;
	}
	
	/**
	 * Does nothing under the Motif look and feel. Otherwise, if scale returns its argument, a
	 * 16×16 icon with text 28 px wide beside it gives 16+4+28+8 = 56 by 20. Then 4 is taken off
	 * each way and any inset larger than its margin adds the difference, so insets of 3 against
	 * margins of 2 give 54 by 18.
	 */
	public void updateSize() {
		if (!UIManager.getLookAndFeel().getClass().getName().equals("com.sun.java.swing.plaf.motif.MotifLookAndFeel")) {
			int pw = 1;
			int ph = 1;

			Icon icon = getIcon();
			String text = getText();
			if (icon != null) {
				pw = icon.getIconWidth() + scale(4);
				ph = icon.getIconHeight() + scale(4);
				if (text != null && text.length() > 0) {
					if (getVerticalTextPosition() == AbstractButton.BOTTOM
							&& getHorizontalTextPosition() == AbstractButton.CENTER) {
						ph += getFontMetrics(getFont()).getHeight();
					} else {
						pw += getFontMetrics(getFont()).stringWidth(text) + scale(8);
					}
				}

			} else if (text != null && text.length() > 0) {
				pw = getFontMetrics(getFont()).stringWidth(text) + scale(8);
				ph = getFontMetrics(getFont()).getHeight() + scale(4);
			}

			Insets ins = getInsets();
			Insets m = getMargin();
			if (m != null && ins != null) {
				Dimension d = new Dimension(
						pw - scale(4) + Math.max(0, ins.left - m.left) + Math.max(0, ins.right - m.right),
						ph - scale(4) + Math.max(0, ins.top - m.top) + Math.max(0, ins.bottom - m.bottom));
				setPreferredSize(d);
			} else {
				setPreferredSize(new Dimension(pw, ph));
			}
		}
	}
	
	private static int scale(int val) {
		return (ScaleManager.getInstance().scaleInt(val));
	}
	
	public void setTextBelowIcon() {
		setVerticalTextPosition(AbstractButton.BOTTOM);
		setHorizontalTextPosition(AbstractButton.CENTER);
		updateSize();
	}
	
	@Override
	public void setText(String text) {
		super.setText(text);
		updateSize();
	}
	
	/**
	 * All other constructors chain to this one, so each instance paints without rollover, fill,
	 * focus or stock border and gets its mouse handler.
	 */
	public StatefulButton(Icon icon) {
		super(icon);
		setRolloverEnabled(false);
		setContentAreaFilled(false);
		setFocusable(false);
		setBorderPainted(false);
		setFocusPainted(false);
		addMouseListener(new ButtonMouseListener(this));
	}
	
	public StatefulButton() {
		this((Icon)null);
	}
	
	protected void onMousePressed(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)) {
			pressed = true;
			repaint();
		}
	}
	
	protected void onMouseReleased(MouseEvent e) {
		pressed = false;
		repaint();
	}

	public final boolean isChecked() {
		return checked;
	}
	
	protected void onMouseEntered(MouseEvent e) {
		// Entering with the left button held while this button was not pressed, as in a drag
		// started elsewhere, leaves it unchecked; any other entry checks it.
		if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) > 0 && !pressed) {
			setChecked(false);
		} else {
			setChecked(true);
		}

		repaint();
	}

	protected void onMouseExited(MouseEvent e) {
		setChecked(false);
		repaint();
	}
	
	/**
	 * Listeners hear only real changes; setting the same value again is silent.
	 */
	public void setChecked(boolean checked) {
		boolean old = this.checked;
		this.checked = checked;
		if (checked != old) {
			fireSelectionChanged(checked);
		}
	}
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		if (paintBorderEnabled) {
			paintSelectionBorder(g, getInnerBounds());
		}
	}
	
	/**
	 * Scaled once at class load.
	 */
	private static final float borderWidth = ScaleManager.getInstance().scaleValue(1f);
	protected void paintSelectionBorder(Graphics g, Rectangle bounds) {
		if (isEnabled() && checked && bounds != null) {
			Color light;
			Color dark;
			
			if (!pressed) {
				light = Color.white;
				dark = Color.gray;
			} else {
				light = Color.gray;
				dark = Color.white;
			}
			
			// Lines are inset by half the stroke to stay inside the bounds: width 1 and bounds
			// 40×20 at the origin give edges at 0.5 and 39.5 across, and 0.5 and 19.5 down.
			float off = borderWidth / 2;
			float left = bounds.x + off;
			float top = bounds.y + off;
			float right = bounds.x + bounds.width - off;
			float bottom = bounds.y + bounds.height - off;
			
			g.setColor(light);
			drawLine(g, left, top, right, top);
			drawLine(g, left, top, left, bottom);
			
			g.setColor(dark);
			drawLine(g, right, top, right, bottom);
			drawLine(g, left, bottom, right, bottom);
		}
	}
	
	private static void drawLine(Graphics g, float x1, float y1, float x2, float y2) {
		ShapePainter.getInstance().drawLine(g, x1, y1, x2, y2);
	}
	
	protected Rectangle getInnerBounds() {
		int pw = getWidth();
		int ph = getHeight();
		return new Rectangle(0, 0, pw, ph);
	}
	
	public Icon wrapIcon(Icon icon) {
		return new OverlayIcon(this, icon);
	}

	private final ArraySet<SelectionListener> listeners = new ArraySet<SelectionListener>();
	
	@Override
	public void addSelectionListener(SelectionListener listener) {
		listeners.add(listener);
	}
	
	@Override
	public void removeSelectionListener(SelectionListener listener) {
		listeners.remove(listener);
	}
	
	private void fireSelectionChanged(boolean checked) {
		// A listener may add or remove listeners while being called, because the loop runs over a
		// copy.
		SelectionListener[] items = listeners.toArray(new SelectionListener[listeners.size()]);
		for (SelectionListener listener : items) {
			listener.onSelectionChanged(checked);
		}
	}
	
}

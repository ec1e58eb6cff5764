/*
 * Label that underlines its text and reacts to clicks. init sets a hand cursor and installs a
 * LabelClickListener. On each click that listener runs the overridable onMouseClick hook and then
 * fireActionPerformed, reading the package-private listener set directly.
 */
package app.ui3;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

import app.util.ScaleManager;

/**
 * Label painted in link style that notifies action listeners on click.
 */
public class ClickableLabel extends JLabel {

	public ClickableLabel(String text) {
		super(text);
		init();
	}

	public ClickableLabel(Icon icon) {
		super(icon);
		init();
	}

	protected void init() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.addMouseListener(new LabelClickListener(this));
	}

	/**
	 * Enable painting of underlined line after baseline.
	 */
	private boolean underlined = true;

	public void setUnderlined(boolean enabled) {
		this.underlined = enabled;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	/**
	 * Returns the label for chaining, unlike withHandCursor.
	 */
	public ClickableLabel withDefaultCursor() {
		this.setCursor(Cursor.getDefaultCursor());
		return this;
	}

	public void withHandCursor() {
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Only non-empty text is underlined, so an icon-only label gets no line.
		if (underlined  &&  (getText() != null)  &&  (getText().length() > 0)) {
			// Underline.
			final StrokeOverride so = new StrokeOverride(g);
			// One scaled pixel below the baseline, so the line sits under the glyphs rather than
			// on their base.
			int y = getBaseline(getWidth(), getHeight()) + ScaleManager.getInstance().scaleInt(1);
			g.setColor(getForeground());
			final Insets insets = getInsets();
			final int x1;
			final int x2;
			// Keeps the line inside the insets; e.g. left 2 and right 3 on a 100-wide label draw
			// from x 2 to x 97.
			if (insets != null) {
				x1 = insets.left;
				x2 = getWidth() - insets.right;
			} else {
				x1 = 0;
				x2 = getWidth();
			}
			g.drawLine(x1, y, x2, y);
			so.restore();
		}
	}

	/**
	 * Package-private so LabelClickListener can check its size before building an event.
	 */
	final ArraySet<ActionListener> actionListeners = new ArraySet<ActionListener>();

	public void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	public void removeActionListener(ActionListener listener) {
		actionListeners.remove(listener);
	}

	/**
	 * Called by LabelClickListener on every click, before any action listener runs.
	 */
	protected void onMouseClick(MouseEvent e) {
		// Hook for subclasses.
	}

	void fireActionPerformed(ActionEvent ev) {
		// Iterates a separate array filled from the set, so listeners added or removed during
		// dispatch do not change this round.
		final ActionListener[] listeners =
				actionListeners.toArray(new ActionListener[actionListeners.size()]);
		for (ActionListener listener : listeners) {
			listener.actionPerformed(ev);
		}
	}

}

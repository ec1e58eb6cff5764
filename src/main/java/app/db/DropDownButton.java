/*
 * A split button in which a main button in the center sends ActionEvents to registered listeners
 * when clicked, and an arrow button on the east side opens a popup menu taken from a
 * PopupMenuProvider. Both halves share this panel's flags (hovered, mainPressed, menuOpen,
 * arrowVisible): the mouse listeners set them and the paint methods read them to draw raised or
 * sunken bevels on each half. Enabled state is kept in the two child buttons, not in the panel.
 * Subclasses can swap in other button classes through the factory methods and react to the menu
 * showing or hiding.
 */
package app.db;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.util.ResourceLoader;
import app.util.ScaleManager;

public class DropDownButton extends JPanel {

	/**
	 * Asked for its popup on every arrow press.
	 */
	final PopupMenuProvider menuSource;

	/**
	 * Assigned by buildMainButton during construction.
	 */
	StatefulButton mainButton;

	StatefulButton arrowButton;

	/**
	 * Created on the first add; stays null if no listener is ever registered, which fireClick and
	 * removeActionListener both check.
	 */
	private Vector<ActionListener> listeners;

	/**
	 * True from the arrow press until the popup hides or is canceled.
	 */
	boolean menuOpen = false;

	/**
	 * Set on a left press of the main button and cleared by fireClick on release.
	 */
	private boolean mainPressed;

	/**
	 * True while the pointer is over either half; both mouse listeners update it.
	 */
	private boolean hovered;

	/**
	 * When false the arrow half paints nothing, but it still has its mouse listener attached.
	 */
	boolean arrowVisible = true;

	/**
	 * Null and already registered listeners are ignored, so each listener gets at most one event
	 * per click.
	 */
	public void addActionListener(ActionListener l) {
	    boolean result = true;
		if ((l == null) || ((listeners != null) && listeners.contains (l)))
		result = false;
		if (result) {
			if (listeners == null)
			listeners = new Vector<ActionListener>();
			listeners.add(l);
		}
	}

	public void removeActionListener(ActionListener l) {
		if (listeners != null) {
			listeners.remove(l);
		}
	}

	public DropDownButton(PopupMenuProvider menuSource) {
		this.menuSource = menuSource;
		layoutComponents();
	}

	/**
	 * The halves sit side by side, so their widths add and the taller height wins; a main button
	 * of 80x20 with an arrow of 22x20 gives 102x20.
	 */
	@Override
	public Dimension getPreferredSize() {

		final Dimension pref1 = mainButton.getPreferredSize();
		final Dimension pref2 = arrowButton.getPreferredSize();

		return new Dimension(pref1.width + pref2.width, Math.max(pref1.height, pref2.height));

	}

	/**
	 * Allows 10 scaled pixels of horizontal stretch beyond the preferred width, and a height of
	 * 1000 scaled pixels.
	 */
	@Override
	public Dimension getMaximumSize() {
		return new Dimension(getPreferredSize().width +
				ScaleManager.getInstance().scaleInt(10),
				ScaleManager.getInstance().scaleInt(1000));
	}

	private void layoutComponents() {

		setOpaque(false);
		setLayout(new BorderLayout());

		// The builders assign mainButton and arrowButton, so they must run before the rollover and
		// fill settings below use those fields.
		add(BorderLayout.CENTER, this.buildMainButton());
		add(BorderLayout.EAST, this.buildArrowButton());

		// Swing's own rollover and content fill are turned off, so only the bevels drawn by
		// paintMainBorder and paintArrowBorder show state.
		mainButton.setRolloverEnabled(false);
		mainButton.setContentAreaFilled(false);
		arrowButton.setRolloverEnabled(false);
		arrowButton.setContentAreaFilled(false);

	}

	private Component buildMainButton() {

		mainButton = this.newMainButton();
				mainButton.setFocusPainted(false);
				mainButton.setMargin(new Insets(0, 0, 0, 0));
				mainButton.setBorderPainted(false);
				// Non-null tooltip text registers the button with Swing's tooltip manager, so its
				// getToolTipText(MouseEvent) override is asked.
				mainButton.setToolTipText("");
				mainButton.addMouseListener(new MainButtonMouseListener(this));

		return mainButton;

	}

	private Component buildArrowButton() {

		final ImageIcon icon = ResourceLoader.getInstance().
				loadCachedResourceIcon("uiwidgetIcons/dropDown.gif");

		arrowButton = this.newArrowButton(icon);
				arrowButton.setBorderPainted(false);
				arrowButton.setMargin(ScaleManager.getInstance().
						scaleInsets(new Insets(0, 0, 0, 0)));
				arrowButton.setFocusPainted(false);
				arrowButton.setToolTipText("");
				arrowButton.addMouseListener(new ArrowButtonMouseListener(this));


		// Icon size plus 6 scaled pixels wide and 4 tall; a 10x6 icon at scale 1 gives 16x10.
		arrowButton.setPreferredSize(new Dimension(
				icon.getIconWidth() + ScaleManager.getInstance().scaleInt(6),
				icon.getIconHeight() + ScaleManager.getInstance().scaleInt(4)));

		return arrowButton;
	}

	/**
	 * Both halves repaint, because each bevel depends on hovered.
	 */
	void hoverEntered(MouseEvent e) {
		hovered = true;
		mainButton.repaint();
		arrowButton.repaint();
	}

	final void hoverExited() {
		hovered = false;
		mainButton.repaint();
		arrowButton.repaint();
	}

	/**
	 * Only records the press; the click fires on release in fireClick.
	 */
	final void pressMain() {
		mainPressed = true;
		mainButton.repaint();
		arrowButton.repaint();
	}

	/**
	 * Any left release clears the pressed state; listeners are notified only when the control is
	 * enabled and still hovered.
	 */
	void fireClick(MouseEvent e) {

		if (SwingUtilities.isLeftMouseButton(e)) {

			mainPressed = false;

			mainButton.repaint();
			arrowButton.repaint();

			// only a release while the pointer is still over the button counts as a click
			if (isEnabled() && hovered) {
				if (listeners != null) {
					final int listenerCount = listeners.size();
					if (listenerCount > 0) {

						// Every event has the panel as its source, id 0 and the same command
						// string.
						final ActionEvent evt = new ActionEvent(
								DropDownButton.this, 0, "ActionCommand");

						// Listeners are copied to an array first, so a listener that adds or
						// removes listeners during its callback does not change this loop.
						final ActionListener[] listenerClones = new ActionListener[listenerCount];

						listeners.toArray(listenerClones);

						for (int i = 0; i < listenerCount; i++) {

							listenerClones[i].actionPerformed(evt);

						}
					}
				}
			}
		}
	}


	// draws a sunken bevel while the menu is open or pressed, a raised one on hover
	void paintArrowBorder(Graphics g) {
		// Nothing is drawn when disabled; corner points sit one scaled pixel in from the right and
		// bottom edges so the lines stay inside the button.
		if (isEnabled()) {
			if (menuOpen) {
				final int w = arrowButton.getWidth();
				final int h = arrowButton.getHeight();
				final Point pt1 = new Point(0, 0);
				final Point pt2 = new Point(w - ScaleManager.getInstance().scaleInt(1), 0);
				final Point pt3 = new Point(0, h - ScaleManager.getInstance().scaleInt(1));
				final Point pt4 = new Point(w - ScaleManager.getInstance().scaleInt(1),
						h - ScaleManager.getInstance().scaleInt(1));
				g.setColor(Color.gray);
				g.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
				final Graphics2D g2 = (Graphics2D) g;
				final Line2D line = new Line2D.Double();
				line.setLine(pt1, pt3);
				// The stroke stays set on g, so the two white lines after it are drawn with the
				// same width.
				g2.setStroke(new BasicStroke(ScaleManager.getInstance().scaleValue(1.5f)));
				g2.draw(line);

				g.setColor(Color.white);
				g.drawLine(pt2.x, pt2.y, pt4.x, pt4.y);
				g.drawLine(pt3.x, pt3.y, pt4.x, pt4.y);
			} else {
				// Hover shows a raised bevel only while the main half is not held down; holding
				// the main half sinks the arrow too.
				if (hovered && !mainPressed) {
					final int w = arrowButton.getWidth();
					final int h = arrowButton.getHeight();
					final Point pt1 = new Point(0, 0);
					final Point pt2 = new Point(w - ScaleManager.getInstance().scaleInt(1), 0);
					final Point pt3 = new Point(0, h - ScaleManager.getInstance().scaleInt(1));
					final Point pt4 = new Point(w - ScaleManager.getInstance().scaleInt(1),
							h - ScaleManager.getInstance().scaleInt(1));
					g.setColor(Color.white);
					g.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
					g.drawLine(pt1.x, pt1.y, pt3.x, pt3.y);
					g.setColor(Color.gray);
					g.drawLine(pt2.x, pt2.y, pt4.x, pt4.y);
					g.drawLine(pt3.x, pt3.y, pt4.x, pt4.y);
				} else {
					if (mainPressed && hovered) {
						final int w = arrowButton.getWidth();
						final int h = arrowButton.getHeight();
						final Point pt1 = new Point(0, 0);
						final Point pt2 = new Point(w - ScaleManager.getInstance().scaleInt(1), 0);
						final Point pt3 = new Point(0, h - ScaleManager.getInstance().scaleInt(1));
						final Point pt4 = new Point(w - ScaleManager.getInstance().scaleInt(1),
								h - ScaleManager.getInstance().scaleInt(1));
						g.setColor(Color.gray);
						g.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
						g.drawLine(pt1.x, pt1.y, pt3.x, pt3.y);
						g.setColor(Color.white);
						g.drawLine(pt2.x, pt2.y, pt4.x, pt4.y);
						g.drawLine(pt3.x, pt3.y, pt4.x, pt4.y);
					}
				}
			}
		}
	}

	/**
	 * Same rules as the arrow bevel, except that an open menu shows the main half raised rather
	 * than sunken.
	 */
	void paintMainBorder(Graphics g) {
		if (isEnabled()) {
			if ((hovered && !mainPressed) || menuOpen) {
				final int w = mainButton.getWidth();
				final int h = mainButton.getHeight();
				final Point pt1 = new Point(0, 0);
				final Point pt2 = new Point(w - ScaleManager.getInstance().scaleInt(1), 0);
				final Point pt3 = new Point(0, h - ScaleManager.getInstance().scaleInt(1));
				final Point pt4 = new Point(w - ScaleManager.getInstance().scaleInt(1),
						h - ScaleManager.getInstance().scaleInt(1));

				g.setColor(Color.white);
				g.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
				g.drawLine(pt1.x, pt1.y, pt3.x, pt3.y);
				g.setColor(Color.gray);
				g.drawLine(pt2.x, pt2.y, pt4.x, pt4.y);
				g.drawLine(pt3.x, pt3.y, pt4.x, pt4.y);
			} else {
				if (mainPressed && hovered) {
					final int w = mainButton.getWidth();
					final int h = mainButton.getHeight();
					final Point pt1 = new Point(0, 0);
					final Point pt2 = new Point(w - ScaleManager.getInstance().scaleInt(1), 0);
					final Point pt3 = new Point(0, h - ScaleManager.getInstance().scaleInt(1));
					final Point pt4 = new Point(w - ScaleManager.getInstance().scaleInt(1),
							h - ScaleManager.getInstance().scaleInt(1));
					g.setColor(Color.gray);
					g.drawLine(pt1.x, pt1.y, pt2.x, pt2.y);
					g.drawLine(pt1.x, pt1.y, pt3.x, pt3.y);
					g.setColor(Color.white);
					g.drawLine(pt2.x, pt2.y, pt4.x, pt4.y);
					g.drawLine(pt3.x, pt3.y, pt4.x, pt4.y);
				}
			}
		}
	}

	public void setText(String text) {
		mainButton.setText(text);
	}

	public String getText() {
		return mainButton.getText();
	}

	public Icon getIcon() {
		return mainButton.getIcon();
	}

	public void setIcon(Icon icon) {
		mainButton.setIcon(icon);
		if (icon != null) {
			// Icon size plus 4 scaled pixels each way; a null icon leaves the preferred size as it
			// was.
			setPreferredSize(new Dimension(icon.getIconWidth() + ScaleManager.getInstance().scaleInt(4), icon.getIconHeight() +
					ScaleManager.getInstance().scaleInt(4)));
		}
	}

	/**
	 * The panel's own enabled flag is never changed here; isEnabled is true only if both children
	 * are enabled.
	 */
	@Override
	public void setEnabled(boolean b) {
		mainButton.setEnabled(b);
		arrowButton.setEnabled(b);
	}

	@Override
	public boolean isEnabled() {
		return mainButton.isEnabled() && arrowButton.isEnabled();
	}

	/**
	 * Called from the constructor, so an override runs before the subclass's field initializers.
	 */
	protected StatefulButton newMainButton() {
		return new MainButton2(this);
	}

	protected StatefulButton newArrowButton(final ImageIcon icon) {
		return new ArrowButton2(this, icon);
	}

	/**
	 * Called by the popup listener; onMenuHidden runs only when the menu becomes invisible, not
	 * from popupMenuCanceled.
	 */
	protected void onMenuWillShow() {}

	protected void onMenuHidden() {}

	public void clickArrow() {
		arrowButton.doClick();
	}

	/**
	 * Stores the flag without a repaint, so the change appears at the next paint.
	 */
	public void setArrowVisible(boolean arrowVisible) {
		this.arrowVisible = arrowVisible;
	}
}

/*
 * A composite button of a main half and a drop-down arrow half, laid out side by side, that share
 * one pressed, hovered and popup-open state. Listeners on each half call back into this class,
 * which updates the flags and repaints both halves; each half's paint then calls paintMainFrame or
 * paintArrowFrame to draw a raised or sunken frame from those flags. A left release over the main
 * half fires the registered ActionListeners, and a left press on the arrow asks the
 * PopupMenuProvider for a menu and shows it. The same menu contents can be turned into a JMenu
 * through createMenuItem.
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
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import app.menu.PopupPositioner;
import app.ui2.PlatformHintsHolder;
import app.util.ResourceLoader;
import app.util.ScaleManager;

public class SplitButton extends JComponent implements MenuItemProvider {

	private final PopupMenuProvider popupProvider;

	/**
	 * Package-visible so the listeners in this package can repaint the two halves.
	 */
	JButton mainButton;
	JButton arrowButton;

    /**
     * Created on the first add; null means no listener was ever added.
     */
    private Vector<ActionListener> actionListeners;

    protected final JButton getArrowButton() {
        return arrowButton;
    }

    /**
     * Ignores null and a listener already registered, so each one is told once per action.
     */
    public void addActionListener(ActionListener l) {
        boolean ok = (l != null) && ((actionListeners == null) || !actionListeners.contains(l));

        if (ok) {
            if (actionListeners == null) {
                actionListeners = new Vector<ActionListener>();
            }

            actionListeners.add(l);
        }
    }

    public void removeActionListener(ActionListener l) {
        if (actionListeners != null) {
            actionListeners.remove(l);
        }
    }

    public SplitButton(PopupMenuProvider popupProvider) {
        this.popupProvider = popupProvider;
        initLayout();
    }

	protected PopupMenuProvider getPopupProvider() {
        return popupProvider;
    }

    @Override
    public Dimension getPreferredSize() {
		// Example: main half 24×22, arrow 13×8, border insets 1 on each side give width 24+13+2 =
		// 39 and height max(22, 8)+2 = 24.
		Dimension mainDim = mainButton.getPreferredSize();
		if (PlatformHintsHolder.getInstance().isSecondaryEnabled()) {
			Icon icon = mainButton.getIcon();
			if (icon != null) {
				String text = mainButton.getText();
				// With the secondary platform hint on and blank text, the main half counts as just
				// its icon, without margins or insets.
				if (text.trim().length() == 0) {
					mainDim = new Dimension(icon.getIconWidth(), icon.getIconHeight());
				}
			}
		}
		
        Dimension arrowDim = arrowButton.getPreferredSize();
        int w = mainDim.width + arrowDim.width;
        int h = Math.max(mainDim.height, arrowDim.height);
        
        Border b = getBorder();
        if (b != null) {
        	Insets insets = b.getBorderInsets(this);
        	if (insets != null) {
        		w += insets.left + insets.right;
        		h += insets.top + insets.bottom;
        	}
        }

        return new Dimension(w, h);
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension size = getPreferredSize();
        // Width can grow only 10 px past the preferred width; the 1000 height lets a layout
        // stretch it vertically.
        return new Dimension(size.width + 10, 1000);
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        
        Component button1 = setupMainButton();
        add("Center", button1);
        Component button2 = setupArrowButton();
        add("East", button2);
        
		// Neither half paints rollover or a filled background; the frames drawn by paintMainFrame
		// and paintArrowFrame show the state instead.
		mainButton.setRolloverEnabled(false);
		mainButton.setContentAreaFilled(false);
		arrowButton.setRolloverEnabled(false);
		arrowButton.setContentAreaFilled(false);
    }

    private Component setupMainButton() {
        mainButton = createMainButton();
        mainButton.setFocusPainted(false);
        mainButton.setMargin(new Insets(0, 0, 0, 0));
        mainButton.setBorderPainted(false);
        // A non-null tooltip, even an empty one, registers the button with the tooltip manager, so
        // MainButton's getToolTipText override, which returns the owner's text, gets called.
        mainButton.setToolTipText("");

        mainButton.addMouseListener(new MainButtonListener(this));

        return mainButton;
    }

    private Component setupArrowButton() {
        Icon icon = ResourceLoader.getInstance().loadIcon("uiwidgetIcons/dropDown.gif");
        arrowButton = createArrowButton(icon);
        arrowButton.setBorderPainted(false);
        arrowButton.setMargin(new Insets(0, 0, 0, 0));
        arrowButton.setFocusPainted(false);
        arrowButton.setToolTipText("");

        arrowButton.addMouseListener(new ArrowButtonListener(this));
        // Arrow size is the icon plus scaled padding: if scaleInt returns its argument, a 7×4 icon
        // gives 13×8.
        arrowButton.setPreferredSize(new Dimension(icon.getIconWidth() + ScaleManager.getInstance().scaleInt(6), icon.getIconHeight() + ScaleManager.getInstance().scaleInt(4)));
        arrowButton.setFocusable(false);

        return arrowButton;
    }

    /**
     * popupVisible is set by showPopup and cleared by PopupVisibilityListener; pressed follows a
     * left press on the main half only; hovered is shared, so moving between the halves clears it
     * and sets it again.
     */
    boolean popupVisible = false;
    private boolean pressed;
	private boolean hovered;

    void onHoverEnter(MouseEvent e) {
        hovered = true;
        mainButton.repaint();
        arrowButton.repaint();
    }

    final void onHoverExit() {
        hovered = false;
        mainButton.repaint();
        arrowButton.repaint();
    }

    final void onMainPressed() {
        pressed = true;
        mainButton.repaint();
        arrowButton.repaint();
    }


    /**
     * Only a left release is handled. It always ends the pressed look, but fires only if the
     * button is enabled and the pointer is still over a half, so dragging off before release
     * cancels the action.
     */
    void onRelease(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e)) {
            pressed = false;
            mainButton.repaint();
            arrowButton.repaint();

            boolean fire = isEnabled() && hovered;

            if (fire && (actionListeners != null)) {
                int size = actionListeners.size();

                if (size > 0) {
                    ActionEvent actionEvent = new ActionEvent(this, 0, "ActionCommand");
                    ActionListener[] list = new ActionListener[size];
                    // Listeners are called from a copy, so one may add or remove listeners during
                    // the event without upsetting this loop.
                    actionListeners.toArray(list);

                    for (int i = 0; i < list.length; i++) {
                        list[i].actionPerformed(actionEvent);
                    }
                }
            }
        }
    }

    /**
     * The first matching case wins: an open popup draws a sunken frame with a thicker left edge;
     * hover without press draws white top and left over gray right and bottom; press with hover
     * draws those colors swapped. Disabled or idle draws nothing.
     */
    void paintArrowFrame(Graphics g) {
        if (isEnabled()) {
            if (popupVisible) {
                int w = arrowButton.getWidth();
                int h = arrowButton.getHeight();

                Point p1 = new Point(0, 0);
                Point p2 = new Point(w - 1, 0);
                Point p3 = new Point(0, h - 1);
                Point p4 = new Point(w - 1, h - 1);

                g.setColor(Color.gray);
                g.drawLine(p1.x, p1.y, p2.x, p2.y);


                Graphics2D g2 = (Graphics2D) g;
                Line2D line = new Line2D.Double();
                line.setLine(p1, p3);

                // The 1.5 stroke stays set on g, so the white right and bottom lines drawn next
                // use it too.
                g2.setStroke(new BasicStroke(1.5f));
                g2.draw(line);

                g.setColor(Color.white);
                g.drawLine(p2.x, p2.y, p4.x, p4.y);
                g.drawLine(p3.x, p3.y, p4.x, p4.y);
            } else if (hovered && !pressed) {
                int w = arrowButton.getWidth();
                int h = arrowButton.getHeight();

                Point p1 = new Point(0, 0);
                Point p2 = new Point(w - 1, 0);
                Point p3 = new Point(0, h - 1);
                Point p4 = new Point(w - 1, h - 1);

                g.setColor(Color.white);
                g.drawLine(p1.x, p1.y, p2.x, p2.y);
                g.drawLine(p1.x, p1.y, p3.x, p3.y);

                g.setColor(Color.gray);
                g.drawLine(p2.x, p2.y, p4.x, p4.y);
                g.drawLine(p3.x, p3.y, p4.x, p4.y);
            } else if (pressed && hovered) {
                int w = arrowButton.getWidth();
                int h = arrowButton.getHeight();

                Point p1 = new Point(0, 0);
                Point p2 = new Point(w - 1, 0);
                Point p3 = new Point(0, h - 1);
                Point p4 = new Point(w - 1, h - 1);

                g.setColor(Color.gray);
                g.drawLine(p1.x, p1.y, p2.x, p2.y);
                g.drawLine(p1.x, p1.y, p3.x, p3.y);

                g.setColor(Color.white);
                g.drawLine(p2.x, p2.y, p4.x, p4.y);
                g.drawLine(p3.x, p3.y, p4.x, p4.y);
            }
        }
    }

    void paintMainFrame(Graphics g) {
        if (isEnabled()) {
            // While the popup is open the main half gets the raised frame, not the sunken one the
            // arrow shows.
            if ((hovered && !pressed) || popupVisible) {
                int w = mainButton.getWidth();
                int h = mainButton.getHeight();

                Point p1 = new Point(0, 0);
                Point p2 = new Point(w - 1, 0);
                Point p3 = new Point(0, h - 1);
                Point p4 = new Point(w - 1, h - 1);

                g.setColor(Color.white);
                g.drawLine(p1.x, p1.y, p2.x, p2.y);
                g.drawLine(p1.x, p1.y, p3.x, p3.y);

                g.setColor(Color.gray);
                g.drawLine(p2.x, p2.y, p4.x, p4.y);
                g.drawLine(p3.x, p3.y, p4.x, p4.y);
            } else if (pressed && hovered) {
                int w = mainButton.getWidth();
                int h = mainButton.getHeight();

                Point p1 = new Point(0, 0);
                Point p2 = new Point(w - 1, 0);
                Point p3 = new Point(0, h - 1);
                Point p4 = new Point(w - 1, h - 1);

                g.setColor(Color.gray);
                g.drawLine(p1.x, p1.y, p2.x, p2.y);
                g.drawLine(p1.x, p1.y, p3.x, p3.y);

                g.setColor(Color.white);
                g.drawLine(p2.x, p2.y, p4.x, p4.y);
                g.drawLine(p3.x, p3.y, p4.x, p4.y);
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
            // Icon plus 4 px each way, for example 16×16 gives 20×20.
            setPreferredSize(new Dimension(icon.getIconWidth() + 4, icon.getIconHeight() + 4));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The enabled state lives in the two halves. isEnabled is true only when both are enabled,
        // and the paint and fire checks go through it.
        mainButton.setEnabled(enabled);
        arrowButton.setEnabled(enabled);
    }

    @Override
    public boolean isEnabled() {
        return mainButton.isEnabled() && arrowButton.isEnabled();
    }

    protected JButton createMainButton() {
        return new MainButton(this);
    }

    protected JButton createArrowButton(Icon icon) {
        return new ArrowButton(this, icon);
    }

    protected void onPopupShowing() {
    }

    protected void onPopupHidden() {
    }

    public void clickArrow() {
		// doClick runs the arrow button's model and action listeners, not its mouse listeners, so
		// it does not pass through ArrowButtonListener.
		arrowButton.doClick();
	}

    public void showPopup() {

		// The flag is set and both halves repainted first, so the sunken arrow shows before the
		// menu appears.
		popupVisible = true;
		arrowButton.repaint();
		mainButton.repaint();

		// A menu is fetched for each showing and gets a new visibility listener each time;
		// PopupPositioner places it against the main half.
		JPopupMenu popupMenu = createPopupMenu();

		popupMenu.addPopupMenuListener(new PopupVisibilityListener(this));

		PopupPositioner.showPopup(mainButton, popupMenu);
	}

    protected JPopupMenu createPopupMenu() {
		return popupProvider.getPopupMenu();
	}

    @Override
    public JMenuItem createMenuItem() {
    	String title = mainButton.getText();
        // Blank or null text falls back to the tooltip as the menu title.
        if (title == null || title.trim().length() == 0) {
            title = getToolTipText();
        }
    	
        JMenu menu = new JMenu(title);
        menu.setIcon(mainButton.getIcon());
        JPopupMenu popupMenu = createPopupMenu();
        if (popupMenu != null) {
            Component[] components = popupMenu.getComponents();
            if (components != null) {
                // Adding a component to the JMenu moves it out of the popup, since it can have
                // only one parent; the loop runs over the array taken first.
                for (Component component : components) {
                    menu.add(component);
                }
            }
        }

        return menu;
    }
}

package app.ui2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.util.Log;
import app.util.ScaleManager;
import app.util.SystemUtil;

// Static methods only.
//
public class SwingHelpers {
	// Convenience method that returns the FontMetrics relative to
	// the default Java font size, i.e. that of the physical screen,
	// not scaled up.
	//
 	public static FontMetrics fontMetrics (Graphics g) {
		FontMetrics metrics = null;
		if (g instanceof Graphics2D) {
			Graphics2D g2d = (Graphics2D)g;
			AffineTransform trans = g2d.getTransform();
			if (trans != null) {
				double scaleX = trans.getScaleX();
				double scaleY = trans.getScaleY();
				// Unscaled transforms skip the detour; finally restores the scale even if
				// getFontMetrics throws.
				if (scaleX != 1.0 || scaleY != 1.0) {
					// Scale down.
					g2d.scale (1 / scaleX, 1 / scaleY);
					try {
						metrics = g.getFontMetrics();
					} finally {
						// Scale back.
						g2d.scale (scaleX, scaleY);
					}
				}
			}
		}
		if (metrics == null) {
	 		metrics = g.getFontMetrics();
		}
		return metrics;
 	}
 	
 	// Wraps the component in a transparent panel with an empty border
 	// of the given padding.
 	//
	public static Component wrapWithPadding (Component comp,
                                             int top,
                                             int left,
                                             int bottom,
                                             int right) {
        // BorderLayout center makes comp fill the area inside the border; the panel is transparent
        // so the parent's background shows.
        JPanel panel = new JPanel();
        panel.setLayout (new BorderLayout());
        panel.add (BorderLayout.CENTER, comp);
        panel.setBorder (BorderFactory.createEmptyBorder (
						top, left, bottom, right));
        panel.setOpaque (false);
        return panel;
	}
	
	public static UIManager.LookAndFeelInfo findLookAndFeel (String name) {
		UIManager.LookAndFeelInfo[] info = UIManager.getInstalledLookAndFeels();
		for (int n = 0; n < info.length; ++ n) {
			// Matches the class name, not the display name; null if no installed look and feel has
			// it.
			if (info[n].getClassName().equals (name)) {
				return info[n];
			}
		}
		return null;
	}

	// Centers the given window on the given bounding box.
	//
	public static void centerOn (Window window, Rectangle bounds) {
		Point location = bounds.getLocation();
		int x = location.x;
		int y = location.y;
		Dimension size = bounds.getSize();
		int width = size.width;
		int height = size.height;
		
		size = window.getSize();
		int w = size.width;
		int h = size.height;
		
		// Each half is truncated separately: bounds (0, 0, 1920, 1080) and an 801x601 window give
		// 560, 240. A window larger than the bounds gets negative offsets.
		int left = x + width / 2 - w / 2;
		int top = y + height / 2 - h / 2;

		window.setLocation (left, top);
	}

	// Centers the given window on the screen.
	//
	public static void centerOnScreen (Window window) {
		// Toolkit screen size from origin 0,0, with no insets subtracted.
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
		Rectangle screen = new Rectangle (0, 0, size.width, size.height);
		centerOn (window, screen);
	}

	// Centers the second given window on the first.
	//
	public static void centerOnWindow (Window first, Window second) {
		Point location = first.getLocation();
		Dimension size = first.getSize();
		Rectangle screen = new Rectangle (location, size);
		centerOn (second, screen);
	}

	// Color of the selected-tree-entry background.
	//
	public static Color treeSelectionBackground() {
		return (Color)UIManager.get ("Tree.selectionBackground");
	}

	// Color of the unselected-tree-entry background.
	//
	public static Color treeBackground() {
		return (Color)UIManager.get ("Tree.background");
	}

	// Color of the selected-tree-entry foreground.
	//
	public static Color treeSelectionForeground() {
		return (Color)UIManager.get ("Tree.selectionForeground");
	}

	// Color of the unselected-tree-entry foreground.
	//
	public static Color treeForeground() {
		return (Color)UIManager.get ("Tree.foreground");
	}
	
	// Tree-entry background for the given selection state.
	//
	public static Color treeBackgroundFor (boolean selected) {
		if (selected) {
			return treeSelectionBackground();
		} else {
			return treeBackground();
		}
	}

	// Returns a color that would be contrast to the given color.
	//
	public static Color contrastingColor (Color color) {
		Color result = null;
		if (color != null) {
			// Alpha is masked off. Weighted grey: pure red gives 76, so white; (200, 200, 200)
			// gives 200, so black. Null gives null.
			int rgb = color.getRGB() & 0xFF_FF_FF;
			int r = (rgb >> 16);
			int g = (rgb & 0x00_FF_00) >> 8;
			int b = (rgb & 0x00_00_FF);
			int grey = (int) (0.299 * r + 0.587 * g + 0.114 * b);
			int contrast = (grey <= 128)
					? Color.WHITE.getRGB()
					: Color.BLACK.getRGB();
			result = new Color (contrast);
		}
		return result;
	}

	// Tree-entry foreground for the given selection state.
	//
	public static Color treeForegroundFor (boolean selected) {
		if (selected) {
			return treeSelectionForeground();
		} else {
			return treeForeground();
		}
	}

	// Standard focus border for all those who want to manually paint
	// selection/focus.
	//
	public static Border focusBorderFor (boolean enabled) {
		// Disabled uses the border captured when LayoutConstants was loaded, which can differ from
		// the current look and feel's after a switch.
		if (enabled) {
			return UIManager.getBorder ("List.focusCellHighlightBorder");
		} else {
			return LayoutConstants.focusBorder;
		}
	}
	
	// Recursively update the UI, required when we change the UI delegate
	// of an already on-screen object.
	//
	public static void updateUiRecursively (JComponent component) {
	        component.updateUI();
	        // Menu items of a JMenu live in its popup, not among its children, so they are reached
	        // through getMenuComponents; this happens only when the menu has no direct children.
	        if (component.getComponentCount() > 0) {
		    Component[] comp = component.getComponents();
	   	    for (int n = comp.length - 1; n >= 0; -- n) {
		        if (comp[n] instanceof JComponent) {
			    updateUiRecursively ((JComponent)comp[n]);
        		}
		    }
        	}
        	else if (component instanceof JMenu) {
        	    JMenu menu = (JMenu)component;
        	    Component[] comp = menu.getMenuComponents();
        	    for (int n = comp.length - 1; n >= 0; -- n) {
        	        if (comp[n] instanceof JComponent) {
        	            updateUiRecursively ((JComponent)comp[n]);
        	        }
        	    } 
        	}
	}

	public static void switchLookAndFeel (JFrame frame, String className) {
	    if (UIManager.getLookAndFeel().getClass().getName().equals (className)) {
	        // Already set.
	        return;
	    }
	    try {
			// Only the menu bar and content pane components are updated; if setting the look and
			// feel fails, the error is logged and nothing is updated.
			UIManager.setLookAndFeel (className);
            if (frame.getJMenuBar() != null) {
                updateUiRecursively (frame.getJMenuBar());
            }
	        Component[] components = frame.getContentPane().getComponents();
	        for (int n = components.length - 1; n >= 0; -- n) {
	            if (components[n] instanceof JComponent) {
	                updateUiRecursively (
	                        (JComponent)components[n]);
	            }
	        }
	    } catch (Exception ex) {
	        Log.error (ex);
	    }
	}

	// Fills the screen, leaving a gap at the bottom.
	//
	public static void fitToScreen (Frame frame) {
		Dimension screenSize =
				Toolkit.getDefaultToolkit().getScreenSize();
        int x = 0;
        int y = 0;
        // Unscaled 28-pixel gap at the bottom; the frame starts at the screen origin.
        int gap = 28;
        frame.setBounds (x, y, screenSize.width, screenSize.height - gap);
	}

	// Returns true only if the number of clicks is even and > 1.
	//
	public static boolean isDoubleClick (MouseEvent e) {
        int clickCount = e.getClickCount();
		// Counts 2, 4 and 6 are true; 3 is false, so a triple click is not a double click.
		return (clickCount > 1) && (clickCount % 2 == 0);
	}

	// Returns the label for empty values ("Unspecified", i.e.
	// an adjacent text field has not been filled).
	//
	public final static String encodeUnspecified (String key) {
		// Exact, case-sensitive match; null and other strings pass through unchanged.
		if ("Unspecified".equals (key)) {
			key = LayoutConstants.unspecifiedLabel;
		}
		return key;
	}

	// Reverses the method encodeUnspecified.
	//
	public final static String decodeUnspecified (String key) {
		// A value that already reads <Unspecified> also decodes to Unspecified.
		if (LayoutConstants.unspecifiedLabel.equals (key)) {
			key = "Unspecified";
		}
		return key;
	}

	// Desktop flags, detected once on Unix from XDG_CURRENT_DESKTOP;
	// GNOME clears both, XFCE clears the secondary one.
	private static Boolean desktopFlagPrimary = null, desktopFlagSecondary = null;
	// Warning: Accesses the system environment
	private static void detectDesktop() {
		// Runs once; later calls return the cached flags. Not synchronized. Whole-value,
		// case-insensitive match, so a list such as ubuntu:GNOME clears neither flag. Non-Unix
		// systems keep both true.
		if (desktopFlagPrimary == null || desktopFlagSecondary == null) {
			boolean primary = true, secondary = true;
			if (SystemUtil.isUnix()) {
				String desktop = System.getenv ("XDG_CURRENT_DESKTOP");
				if (desktop != null) {
					if (desktop.equalsIgnoreCase ("gnome")) {
						primary = false;
					}
					if ((desktop.equalsIgnoreCase ("gnome")) || (desktop.equalsIgnoreCase ("XFCE"))) {
						secondary = false;
					}
				}
			}
			desktopFlagPrimary = primary;
			desktopFlagSecondary = secondary;
		}
	}
	
	
	public static boolean isPrimaryDesktop() {
		detectDesktop();
		return desktopFlagPrimary;
	}
	
	
	public static boolean isSecondaryDesktop() {
		detectDesktop();
		return desktopFlagSecondary;
	}
	

	public static String keyCodeToText(int keyCode, boolean menuSpecific) {
		return keyCodeAndModsToText(keyCode, 0, menuSpecific);
	}

	public static String keyCodeAndModsToText(int keyCode, int modifiers, boolean menuSpecific) {
		// Negative codes and modifiers count as 0; key code 0 yields no stroke and so an empty
		// string.
		if (keyCode < 0) {
			keyCode = 0;
		}
		if (modifiers < 0) {
			modifiers = 0;
		}
		KeyStroke ks = null;
		if (keyCode > 0) {
			ks = KeyStroke.getKeyStroke(keyCode, modifiers);
		}
		return keyStrokeToText(ks, menuSpecific);
	}

	public static String keyStrokeToText(KeyStroke keyStroke, boolean menuSpecific) {
		if (keyStroke == null) {
			return "";
		}
		// A hidden accelerator suppresses only the tooltip form; menu text is still built.
		Boolean b = (Boolean) UIManager.get("ToolTip.hideAccelerator");
		if (b != null) {
			if (b.booleanValue() && !menuSpecific) {
				return "";
			}
		}
		String s = UIManager.getString("MenuItem.acceleratorDelimiter");
		if (s == null) {
			s = "-"; // Default delimiter
		}
		StringBuffer b2 = new StringBuffer();
		// Tooltip form reads " (modifiers, delimiter, key)"; menu form is the same without the
		// space and parentheses.
		if (!menuSpecific) {
			b2.append(" (");
		}
		int modifiers = keyStroke.getModifiers();
		// On Mac OS X, menus show the menu shortcut key in place of Ctrl.
		if (menuSpecific && SystemUtil.isMacOsX() && (modifiers & KeyEvent.CTRL_MASK) > 0) {
			modifiers -= KeyEvent.CTRL_MASK;
			modifiers += Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		}
		String keyModifiersText = KeyEvent.getKeyModifiersText(modifiers);
		int len = keyModifiersText.length();
		// With no modifiers, the delimiter is left out as well.
		if (len > 0) {
			b2.append(keyModifiersText);
			b2.append(s);
		}
		String keyText = KeyEvent.getKeyText(keyStroke.getKeyCode());
		len = keyText.length();
		if (len > 0) {
			b2.append(keyText);
		}
		if (!menuSpecific) {
			b2.append(")");
		}
		return b2.toString();
	}

	public static void setScrollIncrements(JScrollPane scrollPane) {
		JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
		// Fixed, unscaled 40 pixels for both unit and block steps on both bars.
		scrollBar.setBlockIncrement(40);
		scrollBar.setUnitIncrement(40);
		scrollBar = scrollPane.getHorizontalScrollBar();
		scrollBar.setBlockIncrement(40);
		scrollBar.setUnitIncrement(40);
	}

	public static void setWidth(Component component, int width) {
		component.setSize(width, component.getHeight());
	}

	public static void setHeight(Component component, int height) {
		component.setSize(component.getWidth(), height);
	}

	public static boolean isEventOver(Component triggerComponent, MouseEvent e) {
		boolean b = false;
		if (triggerComponent != null && e != null) {
			// Converts from the event's source component; false if either argument is null.
			Point p = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), triggerComponent);
			b = triggerComponent.contains(p);
		}
		return b;
	}

	public static Component wrapWithPaddingIfScaled(Component comp, int top, int left, int bottom, int right) {
		if (comp != null) {
			// Still wraps when not scaling, using the sizes as given; null is returned unwrapped.
			if (ScaleManager.getInstance().isScaling()) {
				top = scaleSize(top);
				left = scaleSize(left);
				bottom = scaleSize(bottom);
				right = scaleSize(right);
			}
			comp = wrapWithPadding(comp, top, left, bottom, right);
		}
		return comp;
	}

	private static int scaleSize(int size) {
		return ScaleManager.getInstance().scaleInt(size);
	}

}

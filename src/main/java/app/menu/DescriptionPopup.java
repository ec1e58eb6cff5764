/*
 * Shows a delayed, HTML-rendered description popup near the mouse over an owner component, and
 * hides it again. scheduleShow hands requests to a DelayedPopupScheduler, whose timer later calls
 * showNow on the event dispatch thread. showNow builds a read-only EHTMLTextPane, clamps its text
 * area to a scaled 300 by 200 plus border, and opens it through PopupFactory. A 500 ms hideTimer
 * and a PopupMouseListener placed on every pane descendant hide the popup once the pointer has
 * left both the owner and the popup. popup, popupComponent and the scheduler's pending fields are
 * shared state, changed under this object's monitor in the synchronized methods.
 */
package app.menu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.Caret;
import javax.swing.text.DefaultCaret;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

import app.i18n.TranslationManager;
import app.util.ScaleManager;

import uiwidgets.htmleditor.services.impl.DefaultTempFSService;
import uiwidgets.htmltextpane.DummyDefaultStyleService;
import uiwidgets.htmltextpane.EHTMLTextPane;

public class DescriptionPopup {
	Popup popup;
	private Component popupComponent;
	private Object currentSource;
	
	private final DelayedPopupScheduler delayedShow = new DelayedPopupScheduler(this);
	
	final Timer hideTimer = new Timer(500, new HideTimerListener(this));
	private final MouseListener mouseListener = new PopupMouseListener(this);

	/**
	 * Takes a screen point and converts it in place, so the caller's Point ends up in owner
	 * coordinates. It returns early if the point is inside the owner or, converted again, inside
	 * the shown pane; otherwise it hides. The owner is the scheduler's pendingOwner, so a request
	 * must have been made first.
	 */
	public void hideIfPointOutside(Point p) {
		Component c = delayedShow.pendingOwner;
		SwingUtilities.convertPointFromScreen(p, c);
		if (c.contains(p))
			return;

		Popup popup = this.popup;
		Component component = popupComponent;
		if (popup != null && component != null) {
			p = SwingUtilities.convertPoint(c, p, component);
			if (component.contains(p))
				return;
		}
		
		hide();
	}
	
	/**
	 * With a popup shown, closes it and clears popupComponent, the hide timer and the scheduler's
	 * pendingSource. With none shown, it only stops a pending delayed show.
	 */
	public synchronized void hide() {
		if (popup != null) {
			popup.hide();
			popup = null;
			popupComponent = null;
			hideTimer.stop();
			delayedShow.pendingSource = null;
		} else {
			delayedShow.cancel();
		}
	}
	
	/**
	 * Used when a request comes without a source. A shown popup then closes after 500 ms unless
	 * something stops the timer, such as the pointer entering the popup; with no popup, a pending
	 * show is dropped.
	 */
	public synchronized void restartHideTimer() {
		if (popup != null)
			hideTimer.restart();
		else
			delayedShow.cancel();
	}
	
	public synchronized boolean isShowing() {
		return popup != null;
	}
	
	public synchronized void scheduleShow(Object source, String text, Component owner) {
		delayedShow.request(source, text, owner);
	}
	
	/**
	 * Empty text only hides. A different source, compared by identity, closes the old popup first;
	 * the same source with a popup already shown leaves it untouched.
	 */
	final synchronized void showNow(Object source, String text, Component owner) {
		if (text == null || text.length() == 0) {
			hide();
			return;
		}
		
		if (popup != null && currentSource != source) {
			hide();
		}
		
		if (popup == null) {
			String htmlText = text;
			
			EHTMLTextPane htmlPane = new EHTMLTextPane(new DefaultTempFSService(), new DummyDefaultStyleService());
			Caret caret = htmlPane.getTextComponent().getCaret();
			// NEVER_UPDATE keeps the caret from moving when setText changes the document.
			if (caret instanceof DefaultCaret)
				((DefaultCaret) caret).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
			htmlPane.setText(htmlText);
			htmlPane.setEditable(false);
			// nothing to show for text without visible content
			String plainText = htmlPane.getPlainText();
			if (plainText == null || plainText.length() == 0) {
				hide();
				return;
			}
			
			JComponent c = htmlPane;
			TitledBorder b = BorderFactory.createTitledBorder(TranslationManager.getInstance().translate("Description"));
			b.setTitleColor(Color.GRAY);
			b.setTitleFont(UIManager.getFont("Label.font").deriveFont(ScaleManager.getInstance().scaleFloat(10F)));
			// The border insets are added after clamping, so only the text area is limited to the
			// maximum and the border comes on top.
			Insets borderInsets = b.getBorderInsets(c);
			if (borderInsets == null)
				borderInsets = new Insets(0, 0, 0, 0);
			c.setBorder(b);
			
			c.setBackground(new Color(0xFF, 0xfd, 0x8c));
			// Maximum size of the text area: 300 by 200 before scaling.
			Dimension highest = ScaleManager.getInstance().scaleDimensionValues(300, 200);
			Dimension dimension = htmlPane.getPreferredSize();
			// When the text is too wide, it is laid out at the maximum width to get the wrapped
			// height. For example, with a maximum width of 300 and combined insets of 5 left and 5
			// right, the root view is sized 290 wide. The height is then its preferred Y span plus
			// the top and bottom insets.
			if (dimension.width > highest.width) {
				// combine the insets of the text component and the pane
				JTextComponent target = htmlPane.getTextComponent();
				
				Insets insets = target.getInsets();
				if (insets == null)
					insets = new Insets(0, 0, 0, 0);
				Insets paneInsets = htmlPane.getInsets();
				if (paneInsets != null) {
					insets.top += paneInsets.top;
					insets.bottom += paneInsets.bottom;
					insets.left += paneInsets.left;
					insets.right += paneInsets.right;
				}
				
				float width = highest.width - insets.left - insets.right;
				// Relies on the text component having a BasicTextUI; any other UI throws
				// ClassCastException here.
				BasicTextUI ui = (BasicTextUI)target.getUI();
				View view = ui.getRootView(target);
				// wrap the text at the maximum width to get the needed height
				view.setSize(width, Integer.MAX_VALUE);
				
				dimension.width = highest.width;
				dimension.height = (int)Math.floor(view.getPreferredSpan(View.Y_AXIS)) +
					insets.top + insets.bottom;
			}
			// Clamp first, then add the border. For example, a wrapped height of 350, a maximum of
			// 200 and border insets of 20 top and 5 bottom give 225.
			dimension.width = Math.min(dimension.width, highest.width) + borderInsets.left + borderInsets.right;
			dimension.height = Math.min(dimension.height, highest.height) + borderInsets.top + borderInsets.bottom;
			
			c.setSize(dimension);
			c.setPreferredSize(dimension);
				
			// place the popup right below the current mouse position
			Integer popupX = null;
			Integer popupY = null;
			try {
				// getMousePosition gives null when the pointer is not over the owner, and an
				// exception (for example an owner not on screen) is swallowed. In both cases the
				// position stays unset and no popup is opened.
				Point p = owner.getMousePosition();
				if (p != null) {
					Point button = owner.getLocationOnScreen();
					if (button != null) {
						popupX = button.x + p.x;
						// Placed 2 scaled pixels below the pointer, then shifted by fitToScreen so
						// the whole box stays visible.
						popupY = button.y + p.y + ScaleManager.getInstance().scaleInt(2);
						// keep the popup on the screen
						Rectangle box = new Rectangle(popupX, popupY, dimension.width, dimension.height);
						box = ScaleManager.getInstance().fitToScreen(box);
						popupX = box.x;
						popupY = box.y;
					}
				}
			} catch (Exception x) {
			}
			
			// currentSource is recorded even when no popup could be opened.
			currentSource = source;
			if (popupX != null && popupY != null) {
				popup = PopupFactory.getSharedInstance().getPopup(owner, c, popupX, popupY);
				popupComponent = c;
				popup.show();
			}
			
			// Mouse events go to the deepest component under the pointer, so the listener is added
			// to the pane and each descendant. Entering any of them stops the hide timer; leaving
			// checks the pointer position.
			addMouseListenerRecursively(c);
		}
	}
	
	private void addMouseListenerRecursively(Component component) {
		component.addMouseListener(mouseListener);
		if (component instanceof Container) {
			Component[] children = ((Container)component).getComponents();
			if (children != null) {
				for (Component child: children) {
					addMouseListenerRecursively(child);
				}
			}
		}
	}
}

/*
 * Turns small pointer movements between a mouse press and its release into clicks, when the filter
 * has been enabled. filter sends each event by its id to onPress, onRelease or onDrag. All of
 * these share one static press point, so only one press and release pair is tracked at a time
 * across every component. A release that lands within 4 pixels of the press, but not on the same
 * point, schedules a synthetic click on the event thread. Drags that stay within that box are
 * consumed.
 */
package app.util;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class ClickFilter {

	private static final double TOLERANCE_Y = 4;
	private static final double TOLERANCE_X = 4;
	/**
	 * Starts false in the static block, so every handler returns at once until setEnabled(true) is
	 * called.
	 */
	private static boolean enabled;
	static {
		enabled = false;
	}
	private static double pressX;
	private static double pressY;

	public static void setEnabled(boolean enableStatus) {
		ClickFilter.enabled = enableStatus;
	}
	
	public static boolean isEnabled() {
		return enabled;
	}

	private static void setPressX(double pressX) {
		ClickFilter.pressX = pressX;
	}

	private static double getPressX() {
		return pressX;
	}

	private static void setPressY(double pressY) {
		ClickFilter.pressY = pressY;
	}

	private static double getPressY() {
		return pressY;
	}

	/**
	 * After a reset the press point is (0,0), so a later release counts as a small move only if it
	 * lands within 4 pixels of that screen corner.
	 */
	public static void reset() {
		setPressX(0);
		setPressY(0);
	}

	/**
	 * Event ids other than press, release and drag are ignored. A null or consumed event clears
	 * the stored press point.
	 */
	public static void filter(MouseEvent me) {
		if (isEnabled()) {
			if (me == null || me.isConsumed()) {
				reset();
			} else {
				int id = me.getID();
				if (MouseEvent.MOUSE_PRESSED == id) {
					onPress(me);
				} else if (MouseEvent.MOUSE_RELEASED == id) {
					onRelease(me);
				} else if (MouseEvent.MOUSE_DRAGGED == id) {
					onDrag(me);
				}
			}
		}
	}

	public static void onPress(MouseEvent me) {
		if (isEnabled() == false) {
			return;
		}

		if (me == null || me.isConsumed()) {
			reset();
			return;
		}

		Component source = me.getComponent();
		if (source == null) {
			reset();
			return;
		}

		setPressX(me.getXOnScreen());
		setPressY(me.getYOnScreen());
	}

	public static void onRelease(MouseEvent me) {
		if (isEnabled() == false) {
			return;
		}

		if (me == null || me.isConsumed()) {
			reset();
			return;
		}

		Component source = me.getComponent();
		if (source == null) {
			reset();
			return;
		}

		// Example: a press at (100,200) and a release at (103,199) give diffX 3 and diffY 1, both
		// within tolerance, so a click is redispatched. A release at (105,200) gives diffX 5, and
		// nothing happens.
		double diffX = Math.abs(getPressX() - me.getXOnScreen());
		double diffY = Math.abs(getPressY() - me.getYOnScreen());
		if (diffX == 0d && diffY == 0d) {
			// same point
			return;
		}
		if ((diffX <= TOLERANCE_X) && (diffY <= TOLERANCE_Y)) {
			// re-create the mouse event, because this one will be swallowed
			redispatch(source, me);
		}
	}

	public static void onDrag(MouseEvent me) {
		if (isEnabled() == false) {
			return;
		}

		if (me == null || me.isConsumed()) {
			reset();
			return;
		}

		Component c = me.getComponent();
		if (c != null) {
			double diffX = Math.abs(getPressX() - me.getXOnScreen());
			double diffY = Math.abs(getPressY() - me.getYOnScreen());
			if (diffX == 0d && diffY == 0d) {
				// same point
				return;
			}
			// Drags that stay inside the 4-pixel box are consumed. Larger drags pass through and
			// leave the stored press point unchanged.
			if ((diffX <= TOLERANCE_X) && (diffY <= TOLERANCE_Y)) {
				me.consume();
			}
		} else {
			reset();
		}
	}

	/**
	 * The synthetic click is queued with invokeLater, so it is dispatched after processing of the
	 * current release event has returned.
	 */
	private static void redispatch(final Component source, final MouseEvent me) {
		SwingUtilities.invokeLater(new MouseEventRedispatcher(me, source));
	}


}

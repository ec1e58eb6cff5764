/*
 * Builds a MOUSE_CLICKED event from a stored mouse event, copying its component, time, modifiers,
 * coordinates, click count, popup flag and button. When run, it dispatches that event to the
 * stored source component.
 */
package app.util;

import java.awt.Component;
import java.awt.event.MouseEvent;

final class MouseEventRedispatcher implements Runnable {
	final MouseEvent me;
	final Component source;

	MouseEventRedispatcher(final MouseEvent me, final Component source) {
		this.me = me;
		this.source = source;
	}

	@Override
	public void run() {
		MouseEvent click = new MouseEvent(me.getComponent(), MouseEvent.MOUSE_CLICKED, me.getWhen(),
				me.getModifiers(), me.getX(), me.getY(), me.getXOnScreen(), me.getYOnScreen(),
				me.getClickCount(), me.isPopupTrigger(), me.getButton());
		source.dispatchEvent(click);
	}
}

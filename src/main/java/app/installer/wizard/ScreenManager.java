/*
 * Tracks which of a fixed, ordered array of install pages is current and broadcasts each switch
 * and lifecycle phase to registered listeners. The constructor gives each page a back-reference to
 * this manager. Listeners are kept in a copy-on-write array: add and remove build a new array, and
 * each fire method reads the field once, so changes made during a broadcast do not affect the loop
 * in progress.
 */
package app.installer.wizard;

import javax.swing.JFrame;

import app.util.Log;

public class ScreenManager {
	private final JFrame frame;
	private final InstallPage[] screens;
	private InstallPage current;

	/**
	 * Null when no listener is registered and never an empty array, because removing the last
	 * listener sets it back to null.
	 */
	private ScreenListener[] listeners;

	public ScreenManager(final JFrame frame, final InstallPage[] screens) {
		this.frame = frame;
		this.screens = screens;
		this.listeners = null;
		for (int i = screens.length - 1; i >= 0; i--) {
			screens[i].setWizard(this);
		}
	}

	public JFrame getFrame() {
		return frame;
	}

	public InstallPage getCurrent() {
		return current;
	}

	public int getScreenCount() {
		return screens.length;
	}

	/**
	 * Pages outside the array are accepted too. A null page is logged and ignored, and the current
	 * page stays unchanged.
	 */
	public void showScreen(InstallPage screen) {
		synchronized (this) {
			if (screen != null) {
				setCurrent(screen);
			} else {
				Log.warn("next screen cannot be null");
			}
		}
	}

	/**
	 * Steps back by array position. On the first page (index 0), or when the current page is not
	 * in the array (index -1), it only logs a warning.
	 */
	public void showPrevious() {
		synchronized (this) {
			if (current != null) {
				int index = indexOf(current);
				if (index > 0) {
					setCurrent(screens[index - 1]);
				} else {
					Log.warn("no previous screen");
				}
			} else {
				Log.warn("no active screen");
			}
		}
	}

	public void start() {
		fireStart();
	}

	public void show() {
		fireShow();
	}

	public void hide() {
		fireHide();
	}

	public void stop() {
		fireStop();
	}

	/**
	 * The old page gets onHide before the new page gets onShow, and listeners hear about the
	 * switch only after both. Passing the current page again hides it, reshows it and still fires
	 * a change.
	 */
	private void setCurrent(InstallPage newCurrent) {
		InstallPage oldCurrent = current;
		if (oldCurrent != null) {
			oldCurrent.onHide();
		}
		current = newCurrent;
		if (current != null) {
			current.onShow();
		}
		fireScreenChanged(current, oldCurrent);
	}

	/**
	 * Compares by identity, not equals, and returns -1 when the page is absent; with three pages,
	 * the third returns 2.
	 */
	public int indexOf(InstallPage page) {
		InstallPage[] screens = this.screens;
		int n = (screens == null) ? 0 : screens.length;
		for (int i = 0; i < n; i++) {
			if (page == screens[i]) {
				return i;
			}
		}
		return -1;
	}

	protected final void fireScreenChanged(InstallPage newCurrent, InstallPage oldCurrent) {
		// Uses a local snapshot so the loop keeps one consistent array even if a listener adds or
		// removes listeners mid-broadcast.
		ScreenListener[] listeners = this.listeners;
		int on = (listeners == null) ? 0 : listeners.length;
		for (int i = 0; i < on; i++) {
			listeners[i].onScreenChanged(newCurrent, oldCurrent);
		}
	}

	protected final void fireStart() {
		ScreenListener[] listeners = this.listeners;
		int on = (listeners == null) ? 0 : listeners.length;
		for (int i = 0; i < on; i++) {
			listeners[i].onStart();
		}
	}

	protected final void fireShow() {
		ScreenListener[] listeners = this.listeners;
		int on = (listeners == null) ? 0 : listeners.length;
		for (int i = 0; i < on; i++) {
			listeners[i].onShow();
		}
	}

	protected final void fireHide() {
		ScreenListener[] listeners = this.listeners;
		int on = (listeners == null) ? 0 : listeners.length;
		for (int i = 0; i < on; i++) {
			listeners[i].onHide();
		}
	}

	protected final void fireStop() {
		ScreenListener[] listeners = this.listeners;
		int on = (listeners == null) ? 0 : listeners.length;
		for (int i = 0; i < on; i++) {
			listeners[i].onStop();
		}
	}

	/**
	 * Appends, so notification follows registration order. Null is ignored and duplicates are
	 * kept, so a listener added twice is called twice.
	 */
	public final void addListener(final ScreenListener listener) {
		if (listener != null) {
			final ScreenListener[] listeners = this.listeners;
			final int n;
			final ScreenListener[] listeners2;
			if (listeners == null) {
				listeners2 = new ScreenListener[] { listener };
			} else {
				n = listeners.length;
				listeners2 = new ScreenListener[n + 1];
				System.arraycopy(listeners, 0, listeners2, 0, n);
				listeners2[n] = listener;
			}
			this.listeners = listeners2;
		}
	}

	/**
	 * Removes only the first identical entry. For example, removing index 1 from [a,b,c] copies a,
	 * then copies c into slot 1, giving [a,c].
	 */
	public final void removeListener(final ScreenListener listener) {
		if (listener != null) {
			ScreenListener[] listeners = this.listeners;
			int index = indexOfListener(listener, listeners);
			if (index != -1) {
				int n = listeners.length;
				if (n == 1) {
					listeners = null;
				} else {
					final ScreenListener[] listeners2 = new ScreenListener[n - 1];
					if (index > 0) {
						System.arraycopy(listeners, 0, listeners2, 0, index);
					}
					if (index < n - 1) {
						System.arraycopy(listeners, index + 1, listeners2, index, (n - index - 1));
					}
					listeners = listeners2;
				}
				this.listeners = listeners;
			}
		}
	}

	private final int indexOfListener(final ScreenListener listener, final ScreenListener[] listeners) {
		if (listener != null && listeners != null) {
			int n = listeners.length;
			for (int i = 0; i < n; i++) {
				if (listeners[i] == listener) {
					return i;
				}
			}
		}
		return -1;
	}

}

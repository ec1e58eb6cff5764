package app.ui3;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Generalized controller for synchronizing divider location from/to underlying data.
 * @param <Value> location type (absolute, proportional, etc.)
 *                technically, new values are broadcast on hierarchy changes
 */
public abstract class SplitPaneSync<Value> {

	/**
	 * Constructor enables synchronization for subscribed receiver.
	 * @param splitPane
	 *        target pane to sync
	 */
	public SplitPaneSync(JSplitPane splitPane) {
		this.splitPane = splitPane;
		// Every hierarchy change, including show and hide, triggers a sync. The pane's listener
		// keeps this object reachable.
		this.splitPane.addHierarchyListener(new HierarchyForwarder(this));
		// Initial sync; re-checks later while the pane has no size yet.
		syncDivider(true);
	}

	private final JSplitPane splitPane;

	/**
	 * Starts false, so the first sync on a showing pane applies the stored value instead of
	 * reading the divider.
	 */
	private boolean wasShowing;

	/**
	 * Properly maintain divider location.
	 * @param later
	 *     whether to schedule re-check later
	 *     (later syncs SHOULD eventually lead to success)
	 */
	void syncDivider(final boolean later) {
		// Vertical split not laid out yet.
		if (javax.swing.JSplitPane.VERTICAL_SPLIT == splitPane.getOrientation()) {
			// A zero size means the pane is not laid out. A proportion read now would divide by
			// zero.
			if (splitPane.getHeight() == 0) {
				// The deferred run passes false, so each call retries once. Later hierarchy events
				// bring further attempts.
				if (later) {
					SwingUtilities.invokeLater(new SplitSyncLaterFirst(this));
				}
				return;
			}
		}
		// Horizontal split not laid out yet.
		else {
			if (splitPane.getWidth() == 0) {
				if (later) {
					SwingUtilities.invokeLater(new SplitSyncLaterSecond(this));
				}
				return;
			}
		}
		// Acts only when the showing state changes. Becoming visible applies the stored value, and
		// becoming hidden saves the divider's current value.
		final boolean wasShowing = this.wasShowing;
		final boolean isShowing = splitPane.isShowing();
		if (wasShowing != isShowing) {
			this.wasShowing = isShowing;
			if (isShowing) {
				applyValue(splitPane, getValue());
			} else {
				setValue(extractValue(splitPane));
			}
		}
	}

	/**
	 * Receiver should specify how the new value is "communicated".
	 * @param value
	 *        trustworthy value obtained from pane divider location
	 */
	protected abstract void setValue(Value value);

	/**
	 * Receiver should specify how to obtain the expected locator value (e.g. from controlled bean).
	 * @return value that will be broadcast
	 */
	protected abstract Value getValue();

	/**
	 * Applies the value to the pane's divider.
	 */
	protected abstract void applyValue(JSplitPane splitPane, Value value);

	/**
	 * Reads the value from the pane's divider.
	 */
	protected abstract Value extractValue(JSplitPane splitPane);

}

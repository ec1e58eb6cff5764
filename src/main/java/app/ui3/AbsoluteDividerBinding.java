/*
 * Keeps a split pane's divider as an absolute pixel location: extractValue reads the divider
 * location and applyValue sets it, while subclasses store the value through setValue and getValue.
 */
package app.ui3;

import javax.swing.JSplitPane;

/**
 * Simple absolute "locator".
 */
public abstract class AbsoluteDividerBinding extends SplitPaneSync<Integer> {

	public AbsoluteDividerBinding(JSplitPane splitPane) {
		super(splitPane);
	}

	protected void setLocation(JSplitPane pane, Integer value) {
		// Unboxing picks the int pixel overload; a null value throws NullPointerException.
		pane.setDividerLocation(value);
	}

	protected Integer getLocation(JSplitPane pane) {
		return pane.getDividerLocation();
	}

	@Override
	protected Integer extractValue(JSplitPane splitPane) {
		return getLocation(splitPane);
	}

	@Override
	protected void applyValue(JSplitPane splitPane, Integer value) {
		setLocation(splitPane, value);
	}

}

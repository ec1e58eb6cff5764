/*
 * Keeps a split pane's divider as a fraction of the pane's height for a vertical split, or its
 * width otherwise; subclasses store the value through setValue and getValue.
 */
package app.ui3;

import javax.swing.JSplitPane;

public abstract class ProportionalDividerBinding extends SplitPaneSync<Double> {

	public ProportionalDividerBinding(JSplitPane splitPane) {
		super(splitPane);
	}

	protected void setProportion(JSplitPane pane, Double value) {
		// A Double unboxes to the double overload, which treats the value as a proportion of the
		// pane's size.
		pane.setDividerLocation(value);
	}

	protected Double getProportion(JSplitPane pane) {
		if (javax.swing.JSplitPane.VERTICAL_SPLIT == pane.getOrientation()) {
			// E.g. a divider at 150 in a 600-pixel-high pane gives 0.25. SplitPaneSync only reads
			// once the size is non-zero, avoiding division by zero.
			return (Double)(pane.getDividerLocation() / (double)pane.getHeight());
		} else {
			return (Double)(pane.getDividerLocation() / (double)pane.getWidth());
		}
	}

	@Override
	protected Double extractValue(JSplitPane splitPane) {
		return getProportion(splitPane);
	}

	@Override
	protected void applyValue(JSplitPane splitPane, Double value) {
		setProportion(splitPane, value);
	}


}

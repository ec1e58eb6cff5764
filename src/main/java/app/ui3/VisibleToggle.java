package app.ui3;

import javax.swing.JComponent;

/**
 * Toggleable implementation that shows or hides one or more {@link JComponent}s.
 * <p>
 * The component list is captured at construction time. If {@code null} is supplied,
 * an empty array is used.
 * <p>
 * Calling {@link #apply(boolean)} sets the {@code visible} property of all supplied
 * components to the given boolean value, allowing UI regions to be toggled as a
 * group.
 */
public class VisibleToggle implements Toggleable {
	private final JComponent[] components;

	public VisibleToggle(JComponent... components) {
		// An explicit null argument becomes an empty array, so apply loops over nothing.
		if (components == null) {
			components = new JComponent[0];
		}
		this.components = components;
	}

	@Override
	public void apply(boolean isOn) {
		for (JComponent component: components) {
			// Each component is set in array order.
			component.setVisible(isOn);
		}
	}
}

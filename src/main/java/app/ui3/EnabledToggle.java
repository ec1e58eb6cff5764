package app.ui3;

import javax.swing.JComponent;

/**
 * Toggleable implementation that enables or disables one or more {@link JComponent}s.
 * <p>
 * The component list is captured at construction time. If {@code null} is supplied,
 * an empty array is used.
 * <p>
 * Calling {@link #apply(boolean)} sets the {@code enabled} state of all supplied
 * components to the given boolean value, allowing UI controls to be toggled together.
 */
public class EnabledToggle implements Toggleable {
	private final JComponent[] components;

	public EnabledToggle(JComponent... components) {
		// An explicit null argument (rather than no arguments) arrives here as null. Replacing it
		// makes apply loop over nothing.
		if (components == null) {
			components = new JComponent[0];
		}
		this.components = components;
	}

	@Override
	public void apply(boolean isOn) {
		for (JComponent component: components) {
			// Each component is set in array order.
			component.setEnabled(isOn);
		}
	}
}

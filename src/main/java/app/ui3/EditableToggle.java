package app.ui3;

import javax.swing.text.JTextComponent;

/**
 * Toggleable implementation that controls the editable state of one or more
 * {@link JTextComponent}s.
 * <p>
 * Calling {@link #apply(boolean)} sets every supplied text component’s editable
 * property to the given boolean value. This is useful for UI flows that allow
 * switching between view-only and edit modes.
 * <p>
 * This class is intentionally simple and does not manage listeners or additional
 * state—it acts purely as a wrapper for toggling editability on a fixed set of
 * components.
 */
public class EditableToggle implements Toggleable {
	private final JTextComponent[] components;

	public EditableToggle(JTextComponent... components) {
		// The array is stored as passed. Later changes to a caller-owned array show up in the next
		// apply.
		this.components = components;
	}

	@Override
	public void apply(boolean isOn) {
		for (JTextComponent component: components) {
			component.setEditable(isOn);
		}
	}
}

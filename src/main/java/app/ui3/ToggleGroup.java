package app.ui3;

/**
 * Manages a collection of {@link Toggleable} items, allowing them to be toggled
 * together using a single boolean operation.
 * <p>
 * Items may be added or removed dynamically. The {@link #setAll(boolean)} method
 * applies the given toggle state to every registered {@code Toggleable}.
 * <p>
 * Internally, elements are stored in an {@link ArraySet}, which provides
 * identity-based set semantics to prevent duplicates.
 */
public class ToggleGroup {
	private final ArraySet<Toggleable> toggles;

	public ToggleGroup() {
		// ArraySet compares by identity, so two distinct but equal toggles are both kept.
		toggles = new ArraySet<Toggleable>();
	}

	/**
	 * Adds a {@code Toggleable} to this group if not already present.
	 *
	 * @param toggle  The item to add.
	 */
	public void add(Toggleable toggle) {
		// A null toggle is ignored by ArraySet.add.
		toggles.add(toggle);
	}

	/**
	 * Removes a {@code Toggleable} from this group.
	 *
	 * @param toggle  The item to remove.
	 */
	public void remove(Toggleable toggle) {
		toggles.remove(toggle);
	}

	/**
	 * Applies the given boolean state to all registered {@code Toggleable} items.
	 *
	 * @param isOn  The state to apply.
	 */
	public void setAll(boolean isOn) {
		// Sized to the current count, so every item is copied. Looping over the copy lets apply
		// add or remove toggles without affecting this pass.
		Toggleable[] items = toggles.toArray(new Toggleable[toggles.size()]);
		for (Toggleable toggle: items) {
			toggle.apply(isOn);
		}
	}
}

package app.ui3;

/**
 * Interface for objects that switch some state of one or more underlying
 * components on or off via a boolean flag.
 */
public interface Toggleable {
	/**
	 * What on and off mean is up to each implementation.
	 */
	void apply(boolean isOn);
}

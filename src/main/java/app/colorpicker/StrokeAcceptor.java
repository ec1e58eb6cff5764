package app.colorpicker;

/**
 * Decides whether the given stroke settings were accepted.
 */
public interface StrokeAcceptor {
	/**
	 * Returns true on acceptance, and ColorField then refreshes its display.
	 */
	public abstract boolean accepts(StrokeSpec strokespec);
}

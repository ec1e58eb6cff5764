package ui.layout;

/**
 * Supplies an available width in pixels, computed afresh on every call.
 */
public interface Measurer {
	/** returns the width for the text */
    public int measure();
}

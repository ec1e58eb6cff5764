package app.ui2;

// Simple platform-related hints.
//
public interface PlatformHints {
	/** Primary preferences. */
	public boolean isPrimaryEnabled();

	/** Secondary preferences. */
	public boolean isSecondaryEnabled();
}

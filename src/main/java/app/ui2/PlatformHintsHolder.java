/*
 * Every query reads the static delegate afresh, so setDelegate can be called before or after
 * getInstance and takes effect on the next call.
 */
package app.ui2;

// A singleton PlatformHints that forwards to a settable delegate,
// answering false while no delegate is set.
//
public class PlatformHintsHolder implements PlatformHints {
	/**
	 * Null until setDelegate is called; passing null brings back the false answers.
	 */
	private static PlatformHints delegate;

	public static void setDelegate (PlatformHints delegate) {
		PlatformHintsHolder.delegate = delegate;
	}

	private static PlatformHints getDelegate() {
		return PlatformHintsHolder.delegate;
	}

	private static PlatformHintsHolder instance;

	/**
	 * Creates the instance on the first call and returns that same one on later calls.
	 */
	public static PlatformHintsHolder getInstance() {
		if (instance == null) {
			instance = new PlatformHintsHolder();
		}
		return instance;
	}

	// Singleton.
	//
	private PlatformHintsHolder() {
	}


	@Override
	public boolean isPrimaryEnabled() {
		boolean result = false;
		PlatformHints delegate = getDelegate();
		if (delegate != null) {
			result = delegate.isPrimaryEnabled();
		}
		return result;
	}


	@Override
	public boolean isSecondaryEnabled() {
		boolean result = false;
		PlatformHints delegate = getDelegate();
		if (delegate != null) {
			result = delegate.isSecondaryEnabled();
		}
		return result;
	}
}

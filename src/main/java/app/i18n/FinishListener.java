package app.i18n;

/**
 * The finish listener detects the translator has finished translation.
 *
 */
public interface FinishListener {
	/**
	 * Notify that translation has finished.
	 */
	public void onFinish();
}

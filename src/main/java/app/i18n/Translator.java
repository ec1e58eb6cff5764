package app.i18n;

/**
 * Utility methods to access translation system.
 */
public class Translator {

	/**
	 * Translate a string.
	 * @param text Text to translate
	 * @return Translated text or original
	 */
	public static String translate(String text) {
		return TranslationManager.getInstance().translate(text);
	}
	/**
	 * Translate a string containing {0}, {1} placeholders.
	 * @param text Text to translate
	 * @param values Values to put in place of {x}
	 * @return Translated text or original
	 */
	public static String translate(String text, String... values) {
		// A call with no values binds to translate(String) instead. An explicit null array skips
		// placeholder filling.
		return TranslationManager.getInstance().translate(text, values);
	}
	/**
	 * Translate a string containing {0}, {1} placeholders and register a listener that is called once
	 * translation has finished. The listener is not registered if translation has already finished.
	 * @param text Text to translate
	 * @param listener Listener to notify when translation has finished
	 * @param values Values to put in place of {x}
	 * @return Translated text or original (same as translate())
	 */
	public static String translate(String text, FinishListener listener, String... values) {
		// The listener is registered before the text is translated.
		return TranslationManager.getInstance().translate(text, values, listener);
	}
}

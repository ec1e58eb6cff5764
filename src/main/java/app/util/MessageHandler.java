package app.util;

/**
 * Message handler receives messages with a description and a severity.
 */
public interface MessageHandler {
	/**
	 * Receives a description together with its severity as a plain int.
	 */
	void onMessage(String description, int severity);
}

package app.events;

/**
 * provide a listener for key/value pairs.
 */
public interface KeyValueListener {

    /**
     * Receives one key and its value per call.
     */
    void acceptPair(String key, String value);
}

/*
 * Pairs a validity flag with a message for the user; PreConfigXml leaves the message null on
 * success.
 */
package app.preconfig;

/**
 * ValidationResult
 */
public class ValidationResult {
    public final boolean valid;

    public final String message;

    public ValidationResult(boolean valid, String message) {
        super();
        this.valid = valid;
        this.message = message;
    }
}

/*
 * Unchecked exception carrying parse failures, optionally with the underlying cause.
 */
package xml.dom;

public class XmlProcessingException extends RuntimeException {
    public XmlProcessingException(String message) {
        super(message);
    }

    public XmlProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Holds a request parameter's name and a value that is never null.
 */
package app.ui3;

/**
 * Immutable attribute.
 */
public class NameValuePair {

    public NameValuePair(String nameIfPresent, String alternativeName, String value) {
        // The first name wins unless null; e.g. (null, "b", "v") gives name "b".
        this(
                (null != nameIfPresent) ? nameIfPresent : alternativeName,
                value);
    }

    public NameValuePair(String name, String value) {
        this.name = name;
        // A null value becomes an empty string.
        this.value = (value != null) ? value : "";
    }


    /** Entry name. */
    public final String name;
    /** Entry value, not null. */
    public final String value;

}

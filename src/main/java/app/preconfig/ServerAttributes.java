/*
 * Holds the attribute names that PreConfigXml reads and writes on each server element; the class
 * cannot be instantiated.
 */
package app.preconfig;

/**
 * Server Element Attributes constant values.
 */
class ServerAttributes {
    public static final String ATTR_PROTOCOL = "protocol";

    public static final String ATTR_HOST = "host";

    public static final String ATTR_PORT = "port";

    public static final String ATTR_ACCESS_CODE = "accessCode";

    private ServerAttributes() {
    }
}

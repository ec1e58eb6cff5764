/*
 * Constant XML attribute names used when reading and writing i4jparams.conf: the general element's
 * name, version and media set id, plus the attributes of variables, launchers and screen beans.
 */
package app.install2;

class AttributeNames {
    // general
    public static final String APPLICATION_NAME = "applicationName";
    public static final String APPLICATION_VERSION = "applicationVersion";
    public static final String MEDIA_SET_ID = "mediaSetId";
    // misc
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String ID = "id";
    public static final String FILE = "file";
    public static final String CLASS = "class";
    public static final String PROPERTY = "property";

    /**
     * The private constructor keeps the class a holder of constants with no instances.
     */
    private AttributeNames() {
    }
}

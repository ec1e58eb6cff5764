/*
 * Wraps an import element, reading and writing its schemaLocation and namespace attributes
 * directly on the node.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class Import extends NamespacedElement
{

    Import(XmlElement element)
    {
        super(element);
    }

    public void setSchemaLocation(String s)
    {
        getNode().setAttribute("schemaLocation", s);
    }

    public String getSchemaLocation()
    {
        return getNode().getAttribute("schemaLocation");
    }

    public void setNamespace(String s)
    {
        getNode().setAttribute("namespace", s);
    }

    public String getNamespace()
    {
        return getNode().getAttribute("namespace");
    }

    public static String qualifiedName;
    static final String IMPORT_TAG = "import";
    protected static final String SCHEMA_LOCATION_ATTR = "schemaLocation";
    protected static final String NAMESPACE_ATTR = "namespace";

    /**
     * Builds the first qualified name from the prefix current when the class is initialized; the
     * field is not final because SchemaLoader.detectPrefix overwrites it with the detected prefix.
     */
    static 
    {
        qualifiedName = defaultPrefix + "import";
    }
}

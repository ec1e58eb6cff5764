/*
 * Wraps an include element and exposes its schemaLocation attribute.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class Include extends NamespacedElement
{

    Include(XmlElement element)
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

    public static String qualifiedName;
    static final String INCLUDE_TAG = "include";
    protected static final String SCHEMA_LOCATION_ATTR = "schemaLocation";

    /**
     * First qualified name comes from the prefix at class initialization;
     * SchemaLoader.detectPrefix later replaces it, which is why the field is not final.
     */
    static 
    {
        qualifiedName = defaultPrefix + "include";
    }
}

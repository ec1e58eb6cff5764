/*
 * List simple-type variety recording its item type as the itemType attribute string; the qualified
 * name starts from the default prefix and is reset by SchemaLoader.
 */
package xsd.model;

import app.xml.element.XmlElement;

public class ListType extends TypeDefinition
{

    ListType(XmlElement element)
    {
        super(element);
    }

    public void setItemType(String s)
    {
        getNode().setAttribute("itemType", s);
    }

    public String getItemType()
    {
        return getNode().getAttribute("itemType");
    }

    public static String qualifiedName;
    static final String LIST_TAG = "list";
    protected static final String ITEM_TYPE_ATTR = "itemType";

    static 
    {
        qualifiedName = defaultPrefix + "list";
    }
}
